// Short names of Kotlin's function interfaces that the recovered merged lambda classes implement (see map/g6.md).
package s5

typealias a_2 = () -> Any?
typealias c_2 = (Any?) -> Any?
