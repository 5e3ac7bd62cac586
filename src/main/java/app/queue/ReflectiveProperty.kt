/*
 * Zero-argument property reference that returns itself as its reflected form and reads through its
 * bound receiver. The type argument stored in kind selects what get returns.
 */
package app.queue

import N.State
import kotlin.jvm.internal.PropertyReference0

  class ReflectiveProperty(flags: Int,type: Int,clazz: Class<*>,owner: Any,name: String,sig:String) : PropertyReference0(owner,clazz,name,sig,flags) {
    val kind = type
        override fun computeReflected() = this
        override fun get(): Any? {
            // Kind 0 yields the receiver's simple class name; any other kind reads value from
            // State.
            return when(kind) {
                0 -> {
                    // Throws if the reference was built without a receiver.
                    receiver!!.javaClass.simpleName
                }

                // Kind 1 and all other non-zero kinds cast the receiver to State, failing for any
                // other receiver.
                1 -> {
                    (receiver as State).value
                }
                else ->  {
                    (receiver as State).value
                }
            }
        }

        override fun invoke(): Any? {
            return get()
        }
    }
