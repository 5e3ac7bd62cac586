// Short name that app/graph's container code uses for the Json its Retrofit converters read and write with.
package z2

import kotlinx.serialization.StringFormat
import network.api.JsonConfig

/** The app's Json ([kind] is the compiled holder's index and picks nothing else). */
fun j_2(kind: Int): StringFormat = JsonConfig.json
