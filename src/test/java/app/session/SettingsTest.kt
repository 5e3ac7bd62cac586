/*
 * Drives the settings view model against the backend run by StandInApp: push preferences, profile
 * visibility, support tickets and both ways of signing out. Each test starts from the device
 * registered in signIn, whose tokens every call carries. Replies come back through the main
 * looper, so each check after an action waits in settle until the state shows the result.
 */
package app.session

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = StandInApp()
    private lateinit var vm: SupportViewModel
    private var me = 0

    @Before
    fun signIn() = runBlocking {
        val auth = app.api.registerDevice(mapOf("public_key" to app.device.getPublicKeyBase64()))
        app.tokens.setAccessToken(auth.tokens.access)
        app.tokens.setRefreshToken(auth.tokens.refresh)
        me = auth.userId
        vm = app.supportViewModel()
    }

    @After fun tearDown() = app.close()

    /**
     * Polls up to 200 rounds, each idling the main looper and then sleeping 25 ms, so about 5 s of
     * sleeping pass before it fails with an AssertionError.
     */
    private fun settle(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun pushPrefsSavedComeBackOnReload() {
        pushToggle(vm, mutableStateOf(vm.pushPrefs.value), 5)(true)
        // A second view model shows whether the saved prefs come back from the server on a fresh
        // load.
        val again = app.supportViewModel()
        // The load is rerun on every round until the announcement flag shows up, then the reward
        // flag is checked on that same state.
        settle { runBlocking { LoadProfileAction(again)() }; again.pushPrefs.value.announcement }
        assertTrue(again.pushPrefs.value.reward)
    }

    @Test
    fun aVisibleProfileNeedsACountry() {
        vm.onNameChange("Ana")
        vm.onVisibleChange(true)
        vm.saveProfile()
        settle { vm.profile.value.error.isNotEmpty() }
        assertEquals("Please choose your country.", vm.profile.value.error)
        // The refused save must not reach the server: the stored profile still has the flag off.
        assertFalse(runBlocking { app.api.playerProfile(app.tokens.authorizationHeader()) }.flagVisible)
        vm.onCountryCodeChange("FR")
        vm.saveProfile()
        settle { vm.profile.value.saved }
        val saved = runBlocking { app.api.playerProfile(app.tokens.authorizationHeader()) }
        assertEquals(listOf("Ana", "FR", true), listOf(saved.displayName, saved.countryCode, saved.flagVisible))
    }

    @Test
    fun anEmptyTicketIsRefusedAndAGoodOneIsListed() {
        vm.submitSupportTicket()
        settle { vm.support.value.error.isNotEmpty() }
        assertEquals("Please describe the problem.", vm.support.value.error)
        vm.onSupportMessageChange("My coins vanished")
        vm.submitSupportTicket()
        settle { vm.ticketList.value.isNotEmpty() }
        assertEquals("Support: Wallet", vm.ticketList.value.single().title)
        assertEquals(vm.ticketList.value.single().id, vm.support.value.sentId)
    }

    @Test
    fun signingOutClearsTheTokensAndRevokesTheDeviceOrEveryToken() {
        vm.revokeDevice()
        settle { vm.feedback.value.signedOut }
        assertNull(app.tokens.prefs().getString("access", null))
        // Revoking removes this device's key from the backend's players, not only the local token.
        assertFalse(app.standIn.playersByKey.containsKey(app.device.getPublicKeyBase64()))
        val other = runBlocking { app.otherPlayer() }
        // Signing in as a second player lets the test check that logoutAll revokes every access
        // token of that player.
        app.tokens.setAccessToken(other.tokens.access)
        val everywhere = app.supportViewModel()
        everywhere.logoutAll()
        settle { everywhere.feedback.value.signedOut }
        assertNull(app.tokens.prefs().getString("access", null))
        assertFalse(app.standIn.accessTokens.containsValue(other.userId))
    }
}
