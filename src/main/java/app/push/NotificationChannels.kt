package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The push notifications' channels, one per category (the ids WordRushFirebaseMessagingService posts on). */
object NotificationChannels {
    private val channels = listOf(
        Triple("wr_jackpot", "Jackpots", NotificationManager.IMPORTANCE_HIGH),
        Triple("wr_reward", "Rewards", NotificationManager.IMPORTANCE_DEFAULT),
        Triple("wr_reengagement", "Reminders", NotificationManager.IMPORTANCE_LOW),
        Triple("wr_referral", "Referrals", NotificationManager.IMPORTANCE_DEFAULT),
        Triple("wr_duel_invite", "Duel invites", NotificationManager.IMPORTANCE_HIGH),
        Triple("wr_transaction", "Transactions", NotificationManager.IMPORTANCE_DEFAULT),
        Triple("wr_announcement", "Announcements", NotificationManager.IMPORTANCE_DEFAULT),
    )

    /** Creates every channel (again is harmless: an existing channel keeps the user's settings). */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        channels.forEach { (id, name, importance) -> manager.createNotificationChannel(NotificationChannel(id, name, importance)) }
    }
}
