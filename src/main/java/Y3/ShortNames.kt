// Short names of the public library builders that R8 merged into one class of package Y3 (see map/g6.md, map/g7.md).
package Y3

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import network.api.BackendConfig
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The merged builder: kind 10 is Retrofit's builder as ProviderFactory fills it (m: the base URL, a: the client,
 * c: the converter factories, o: build); kind 13 is datatransport's ClientMetrics builder (app.messaging.TaskHandler).
 */
class w_2(val kind: Int) {
    val metrics: ClientMetrics.Builder by lazy { ClientMetrics.newBuilder() }
    private val retrofit by lazy { Retrofit.Builder() }

    /** baseUrl: the game server (network/api/BackendConfig). */
    fun m() {
        retrofit.baseUrl(BackendConfig.baseUrl)
    }

    var a: OkHttpClient? = null
        set(value) {
            field = value
            retrofit.client(value!!)
        }

    val c: MutableList<Converter.Factory> get() = retrofit.converterFactories()

    fun o(): Retrofit = retrofit.build()
}
