// Kotlin's function interfaces as the merged lambda classes implement them.
package s5

typealias Function0 = () -> Any?
typealias Function1 = (Any?) -> Any?
