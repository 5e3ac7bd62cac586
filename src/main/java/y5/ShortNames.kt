// kotlin.reflect's KClass of any type.
package y5

typealias KClass = kotlin.reflect.KClass<*>
