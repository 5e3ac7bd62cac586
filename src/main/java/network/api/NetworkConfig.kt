package network.api

import N5.z_2
import kotlinx.serialization.json.Json

/**
 * GameSocketListener receives this whole object, so it shares the HTTP client and Json instance.
 */
class NetworkConfig(
    val http: z_2,
    val json: Json
)
