/*
 * Checks that NullReturningFunction can be called as a no-argument function, returns null and
 * reports arity 0.
 */
package app.fn

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NullReturningFunctionTest {
    @Test
    fun theSharedLambdaReturnsNullWithNoArguments() {
        val lambda: () -> Any? = NullReturningFunction
        assertNull(lambda())
        assertEquals(0, NullReturningFunction.arity)
    }
}
