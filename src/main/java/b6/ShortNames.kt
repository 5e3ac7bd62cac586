// Short name of okhttp's logging interceptor that app/graph's container code uses (see map/g6.md).
package b6

typealias b_2 = okhttp3.logging.HttpLoggingInterceptor
