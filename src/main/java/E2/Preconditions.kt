// gms Preconditions as R8 merged it (async.TaskCallable, app.messaging.TaskHandler): i is checkNotEmpty for a string
// (checkNotNull for anything else), k(message, expression) is checkState(expression, message).
package E2

import com.google.android.gms.common.internal.Preconditions

object C_2 {
    @JvmStatic
    fun i(value: String?): String = Preconditions.checkNotEmpty(value)

    @JvmStatic
    fun <T> i(value: T?): T = Preconditions.checkNotNull(value)

    @JvmStatic
    fun k(message: Any, expression: Boolean) = Preconditions.checkState(expression, message)
}
