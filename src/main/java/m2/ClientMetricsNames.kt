// datatransport's ClientMetrics and LogEventDropped.Reason as app.messaging.TaskHandler names them: ClientMetricsHolder
// holds a ClientMetrics (DEFAULT the default instance, as the compiled code reads it before building one).
package m2

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

typealias Reason = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason

class ClientMetricsHolder(val metrics: ClientMetrics) {
    companion object {
        @JvmField
        val DEFAULT = ClientMetricsHolder(ClientMetrics.getDefaultInstance())
    }
}
