// retrofit's kotlinx-serialization converter, as app/graph's container code makes it.
package h6

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The converter factory that reads and writes [contentType] bodies with [format]. */
fun converterFactory(contentType: MediaType, format: StringFormat): Converter.Factory = format.asConverterFactory(contentType)
