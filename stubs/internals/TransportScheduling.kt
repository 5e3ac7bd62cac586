// Stand-ins for datatransport's scheduling classes as the merged app.messaging.TaskHandler reads their private
// fields: Uploader (its clientHealthMetricsStore), WorkInitializer (its store and workScheduler), and that
// WorkScheduler as the compiled call names it (WorkSchedulerCalls.schedule(context, attempt, force)).
package p2

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class Uploader(@JvmField val clientHealthMetricsStore: Any)

class WorkInitializer(@JvmField val store: Any, @JvmField val workScheduler: Any)

class WorkSchedulerCalls(private val scheduler: WorkScheduler) {
    fun schedule(context: TransportContext, attemptNumber: Int, force: Boolean) = scheduler.schedule(context, attemptNumber, force)
}
