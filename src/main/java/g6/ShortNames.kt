// Retrofit, as app/graph's container code names it.
package g6

typealias Retrofit = retrofit2.Retrofit
