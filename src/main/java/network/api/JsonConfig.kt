/*
 * Shared Json instance that skips unknown keys instead of failing while decoding.
 */
package network.api

import kotlinx.serialization.json.Json

object JsonConfig { val json = Json { ignoreUnknownKeys = true } }
