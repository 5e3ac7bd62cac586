package network.api

import okhttp3.OkHttpClient as z_2
import kotlinx.serialization.json.Json

/**
 * GameSocketListener receives this whole object, so it shares the HTTP client and Json instance.
 */
class NetworkConfig(
    val http: z_2,
    val json: Json
)

// ProviderFactory builds this class under the name HttpJsonClient.
typealias HttpJsonClient = NetworkConfig
