// datatransport's SynchronizationGuard.CriticalSection as the merged app.messaging.TaskHandler implements it:
// runCritical is the section's body.
package r2

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

interface CriticalSection : SynchronizationGuard.CriticalSection<Any?> {
    fun runCritical(): Any?

    override fun execute(): Any? = runCritical()
}
