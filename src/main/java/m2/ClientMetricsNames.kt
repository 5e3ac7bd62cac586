// datatransport's ClientMetrics and LogEventDropped.Reason as app.messaging.TaskHandler names them: a_2 holds a
// ClientMetrics (a_2.e the default instance, as the compiled code reads it before building one).
package m2

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

typealias c_2 = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason

class a_2(val metrics: ClientMetrics) {
    companion object {
        @JvmField
        val e = a_2(ClientMetrics.getDefaultInstance())
    }
}
