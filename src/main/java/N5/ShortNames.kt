// okhttp's client names that app/graph's container code uses.
package N5

typealias OkHttpClient = okhttp3.OkHttpClient
typealias OkHttpClientBuilder = okhttp3.OkHttpClient.Builder
