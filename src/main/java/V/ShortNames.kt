// The Compose runtime's composable-lambda type and factories as the compiled code calls them.
package V

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** A composable lambda over [block] (a Function of the composable's arity), as the compiled code builds it. */
fun composableLambdaInstance(block: Any, tracked: Boolean, key: Int): ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

/** The runtime's composable-lambda factory as the compiled menus call it: key, body, composer. */
object ComposableLambdas {
    fun composableLambda(key: Int, block: Any, composer: N.Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
