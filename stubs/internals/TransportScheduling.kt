// Stand-ins for datatransport's scheduling classes as the merged app.messaging.TaskHandler reads their private
// fields: j_2 is Uploader (i its clientHealthMetricsStore), l_2 is WorkInitializer (b its store, c its scheduler), d_2
// its WorkScheduler as the compiled call names it (a is schedule(context, attempt, force)).
package p2

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class j_2(@JvmField val i: Any)

class l_2(@JvmField val b: Any, @JvmField val c: Any)

class d_2(private val scheduler: WorkScheduler) {
    fun a(context: TransportContext, attemptNumber: Int, force: Boolean) = scheduler.schedule(context, attemptNumber, force)
}
