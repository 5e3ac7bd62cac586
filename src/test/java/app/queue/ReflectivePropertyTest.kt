/*
 * Checks that ReflectiveProperty reads a getter on its receiver through both get() and invoke.
 * Class.simpleName on String.class gives "String". A State's value is read at call time, so
 * setting it to 6 after construction still reads 6.
 */
package app.queue

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class ReflectivePropertyTest {
    @Test
    fun readsTheSimpleNameOrTheStateValue() {
        val name = ReflectiveProperty(0, 0, Class::class.java, "text", "simpleName", "getSimpleName()Ljava/lang/String;")
        assertEquals("String", name.get())
        assertEquals("String", name())

        val state = mutableStateOf(5)
        val value = ReflectiveProperty(0, 1, State::class.java, state, "value", "getValue()Ljava/lang/Object;")
        state.value = 6
        assertEquals(6, value.get())
        assertEquals(6, ReflectiveProperty(0, 2, State::class.java, state, "value", "getValue()Ljava/lang/Object;")())
    }
}
