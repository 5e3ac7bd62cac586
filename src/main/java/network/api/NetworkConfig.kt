/*
 * Holds the HTTP client and Json settings that the game WebSocket producer uses.
 */
package network.api

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

class NetworkConfig(
    val http: OkHttpClient,
    val json: Json
)
