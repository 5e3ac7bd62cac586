// datatransport's SynchronizationGuard.CriticalSection as the merged app.messaging.TaskHandler implements it: e is
// execute.
package r2

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

interface b_2 : SynchronizationGuard.CriticalSection<Any?> {
    fun e(): Any?

    override fun execute(): Any? = e()
}
