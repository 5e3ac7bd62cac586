/*
 * Checks MutableExtras as a store of values under typed keys, each key being its own object. A
 * later set replaces the earlier value, and unset keys read as null, as do all keys of
 * EmptyExtras. The copy constructor starts with the original's values, after which changes to the
 * copy leave the original untouched.
 */
package extras

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtrasTest {
    private val name = object : ExtrasKey<String> {}
    private val count = object : ExtrasKey<Int> {}

    @Test
    fun getAndSetExtras() {
        val extras = MutableExtras()
        assertNull(extras[name])
        extras[name] = "a"
        extras[name] = "b"
        extras[count] = 2
        assertEquals("b", extras[name])
        assertEquals(2, extras[count])
        assertNull(EmptyExtras[name])
    }

    @Test
    fun aCopyStartsWithTheOriginalsValuesAndStaysApart() {
        val original = MutableExtras().apply { set(name, "a") }
        val copy = MutableExtras(original)
        copy[name] = "c"
        assertEquals("a", original[name])
        assertEquals("c", copy[name])
    }
}
