/*
 * Registers two callbacks with Room's MultiInstanceInvalidationService through its binder
 * interface, each under a database name. It checks that clientNames maps each returned client id
 * to its name. When MultiInstanceCallbackList reports one callback as died, with the id the
 * service returned for it, only that id's entry is removed.
 */
package invalidation

import android.content.Intent
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.MultiInstanceInvalidationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiInstanceCallbackListTest {
    @Test
    fun aDeadClientsNameIsDropped() {
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        val binder = IMultiInstanceInvalidationService.Stub.asInterface(service.onBind(Intent()))
        // Each call makes a new callback object, which ignores invalidations.
        fun client() = object : IMultiInstanceInvalidationCallback.Stub() {
            override fun onInvalidation(tables: Array<out String>?) = Unit
        }
        val callback = client()
        val first = binder.registerCallback(callback, "words.db")
        val second = binder.registerCallback(client(), "wallet.db")
        assertEquals(mapOf(first to "words.db", second to "wallet.db"), service.clientNames.toMap())

        MultiInstanceCallbackList(service).onCallbackDied(callback, first)
        assertEquals(mapOf(second to "wallet.db"), service.clientNames.toMap())
    }
}
