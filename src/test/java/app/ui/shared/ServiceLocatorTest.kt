/*
 * Checks ServiceLocator in two roles: as the builder of a component whose runtime and event store
 * are each created once, and as a package lookup that takes flags before the package name. Built
 * without a context, createComponent refuses with a named error.
 */
package app.ui.shared

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theComponentBuildsOneTransportRuntimeOnOneEventStore() {
        val component = ServiceLocator(context, 1).createComponent()
        val runtime = component.runtime.get()
        assertTrue(runtime is TransportRuntime)
        // A second get returns the same runtime, so the component keeps one instance.
        assertSame(runtime, component.runtime.get())
        assertTrue(component.eventStore.get() is SQLiteEventStore)
        assertSame(component.eventStore.get(), component.eventStore.get())
        assertEquals(context.packageName, component.packageName.get())

        val error = assertThrows(IllegalStateException::class.java) { ServiceLocator().createComponent() }
        assertEquals("android.content.Context must be set", error.message)
    }

    @Test
    fun packageLookupsTakeFlagsFirst() {
        val locator = ServiceLocator(context, 0)
        assertEquals(context.packageName, locator.getPackageInfo(0, context.packageName).packageName)
        assertEquals(context.packageName, locator.getApplicationInfo(0, context.packageName).packageName)
        // An unknown package raises NameNotFoundException through the locator.
        assertThrows(PackageManager.NameNotFoundException::class.java) { locator.getPackageInfo(0, "no.such.app") }
        assertFalse(locator.isCallerInstantApp())
    }
}
