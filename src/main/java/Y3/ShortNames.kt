// Short name of the public library builder that R8 merged into a class of package Y3 (see map/g7.md).
package Y3

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

/** The merged builder class; kind 13 is datatransport's ClientMetrics builder (app.messaging.TaskHandler). */
class w_2(val kind: Int) {
    val metrics: ClientMetrics.Builder = ClientMetrics.newBuilder()
}
