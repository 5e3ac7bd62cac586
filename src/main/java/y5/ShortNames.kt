// Short names of kotlin.reflect as recovered files use them (see map/g6.md).
package y5

typealias c_2 = kotlin.reflect.KClass<*>
