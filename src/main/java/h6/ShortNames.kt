// Short name of retrofit's kotlinx-serialization converter that app/graph's container code uses (see map/g6.md).
package h6

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The converter factory that reads and writes [contentType] bodies with [format]. */
fun a_2(contentType: MediaType, format: StringFormat): Converter.Factory = format.asConverterFactory(contentType)
