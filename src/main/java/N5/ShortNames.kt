// Short names of okhttp's client that app/graph's container code uses (see map/g6.md).
package N5

import okhttp3.OkHttpClient

typealias z_2 = OkHttpClient
typealias y_2 = OkHttpClient.Builder
