// Short name of dagger.Lazy that app/graph's container code checks for (see map/g6.md).
package c5

typealias a_2 = dagger.Lazy<*>
