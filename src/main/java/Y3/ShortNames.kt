// Short name of Retrofit's builder that app/graph's container code uses (see map/g6.md).
package Y3

import retrofit2.Retrofit

/** A new Retrofit.Builder ([kind] is the compiled holder's index and picks nothing else). */
fun w_2(kind: Int): Retrofit.Builder = Retrofit.Builder()
