package app.referral

import android.content.Context

/** The referral code this install came with, kept in prefs "wordrush_referral" under "code"; null when none. */
object ReferralCodeReader {
    fun read(ctx: Context): String? =
        ctx.getSharedPreferences("wordrush_referral", Context.MODE_PRIVATE).getString("code", null)
}
