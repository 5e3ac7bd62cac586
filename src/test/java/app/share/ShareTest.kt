package app.share

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import app.analytics.AnalyticsTracker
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
    @get:Rule val backend = EmpireStandIn()
    private val app get() = backend.context as Application
    private val card = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)

    @Test
    fun aShareTargetThatIsNotInstalledFallsBackToTheChooser() {
        ShareTargetAction(app, card, "caption", 3)()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("caption", send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(send.`package`)

        // Once X is installed the image goes straight to it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android" })
        ShareTargetAction(app, card, "caption", 3)()
        assertEquals("com.twitter.android", shadowOf(app).nextStartedActivity.`package`)
    }

    @Test
    fun theReferralScreenLoadsThePlayersCode() {
        // ReferralScreen and its card (ScreenLambda kind 1, galvanex.referralCardContent) come with the leaderboard
        // and lobby issues; their view model is here.
        val vm = ShareViewModel(backend.context, backend.api, backend.tokens, AnalyticsTracker())
        vm.loadReferral()
        backend.waitUntil { vm.referral.value != null }
        val me = backend.standIn.players.getValue(backend.me)
        assertEquals(backend.standIn.empire.codeOf(me), vm.referral.value!!.code)
    }
}
