// Short names of the Compose runtime's composable-lambda types that recovered files use (see map/g4.md).
package V

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda

/** A composable lambda over [block] (a Function of the composable's arity), as the compiled code builds it. */
fun a_2(block: Any, tracked: Boolean, key: Int): a_2 =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** The runtime's composable-lambda factory as the compiled menus call it: key, body, composer. */
object b_2 {
    fun b(key: Int, block: Any, composer: N.Composer): a_2 =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
