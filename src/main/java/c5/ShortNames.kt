// dagger.Lazy of any value, which app/graph's container code checks for.
package c5

typealias Lazy = dagger.Lazy<*>
