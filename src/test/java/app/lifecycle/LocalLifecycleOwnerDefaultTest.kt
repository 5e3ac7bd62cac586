/*
 * Checks that calling LocalLifecycleOwnerDefault outside any composition throws
 * IllegalStateException with that exact message.
 */
package app.lifecycle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LocalLifecycleOwnerDefaultTest {
    @Test
    fun readingTheLocalWithoutAProviderFails() {
        val error = assertThrows(IllegalStateException::class.java) { LocalLifecycleOwnerDefault() }
        assertEquals("CompositionLocal LocalLifecycleOwner not present", error.message)
    }
}
