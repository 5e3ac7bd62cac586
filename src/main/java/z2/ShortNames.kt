// The Json that app/graph's Retrofit converters read and write with.
package z2

import kotlinx.serialization.StringFormat
import network.api.JsonConfig

/** The app's Json ([kind] is the compiled holder's index and picks nothing else). */
fun json(kind: Int): StringFormat = JsonConfig.json
