/*
 * Tests the share-card screen and the referral screen, each built on a ShareViewModel over
 * EmpireStandIn's API and tokens. Cards reach the share screen through the AnalyticsTracker passed
 * in. Outgoing intents are read back from Robolectric's shadow of the application, and the
 * referral code is compared with the code the backend computes for this player.
 */
package app.share

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.analytics.AnalyticsTracker
import app.analytics.NotificationData
import app.analytics.NotificationType
import app.referral.ReferralScreen
import app.theme.AppTheme
import app.ui.empire.EmpireStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * Order 0 makes the backend the outer rule, so it is ready before content is set and is torn
     * down after the compose rule.
     */
    @get:Rule(order = 0) val backend = EmpireStandIn()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val app get() = backend.context as Application

    @Test
    fun theShareCardScreenSharesTheNewestCardToItsTargetOrTheChooser() {
        val tracker = AnalyticsTracker()
        compose.setContent { AppTheme { ShareCardScreen({}, ShareViewModel(app, backend.api, backend.tokens, tracker)) } }
        compose.onNodeWithText("Nothing to share yet").assertExists()

        // Sharing through the same tracker the view model holds is what makes the preview appear;
        // until then the empty message shows.
        tracker.share(NotificationData(NotificationType.JACKPOT_WIN, "JACKPOT", "You won", "12.5 UAS", "Play", 0xFFFFC857.toInt()))
        compose.onNodeWithContentDescription("Share card preview").assertExists()
        // X is not installed: the chooser gets the image and the card's caption.
        compose.onNodeWithText("X").performScrollTo().performClick()
        // The chooser wraps the send intent, and that intent's null package shows that no single
        // app was picked.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("I hit the jackpot in Word Rush: 12.5 UAS! (US)\n#WordRush", send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(send.`package`)

        // Once X is installed the image goes straight to it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        // The same button after the install: the started intent now names that package directly.
        compose.onNodeWithText("X").performClick()
        assertEquals("com.twitter.android", shadowOf(app).nextStartedActivity.`package`)
    }

    @Test
    fun theReferralScreenShowsThePlayersCodeAndCopiesIt() {
        val vm = ShareViewModel(app, backend.api, backend.tokens, AnalyticsTracker())
        compose.setContent { AppTheme { ReferralScreen({}, vm) } }
        val code = backend.standIn.empire.codeOf(backend.standIn.players.getValue(backend.me))
        // The code arrives from a load, so the test waits up to 10 s for it to appear before
        // copying.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(code).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Copy").performClick()
        assertEquals(code, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
