// The public library builder that R8 merged into a class of package Y3.
package Y3

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

/** The merged builder class; kind 13 is datatransport's ClientMetrics builder (app.messaging.TaskHandler). */
class MergedBuilder(val kind: Int) {
    val metrics: ClientMetrics.Builder = ClientMetrics.newBuilder()
}
