// okhttp's logging interceptor, as app/graph's container code names it.
package b6

typealias HttpLoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor
