// Short name of Retrofit that app/graph's container code uses (see map/g6.md).
package g6

typealias U_2 = retrofit2.Retrofit
