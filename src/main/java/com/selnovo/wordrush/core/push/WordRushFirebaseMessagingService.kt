/*
 * Turns incoming push messages into notifications and keeps the device's push token with the
 * server. onCreate fills the two injected fields from the app's component, and onNewToken relies
 * on them being set. Each message reads its text from the data map, falling back to defaults for
 * missing keys. It may be dropped while the app is in the foreground; otherwise it gets a tap
 * intent and a channel chosen from its category. Token registration runs on a background scope and
 * does not hold up the callback.
 */
package com.selnovo.wordrush.core.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.graph.AppGraph
import app.push.AppLifecycleState
import app.push.NotificationChannels
import app.security.AuthTokenStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selnovo.wordrush.MainActivity
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.PushRegisterReq
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.api.WordRushApi
import java.util.Locale

/**
 * Builds a notification from each push's data payload and routes it to a channel chosen by its
 * `category`. Tapping the notification opens [MainActivity] with the payload's `deep_link`.
 * Reward, jackpot and duel-invite pushes are not shown while the app is in the foreground.
 */
@AndroidEntryPoint
class WordRushFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var pushRepository: WordRushApi
    @Inject lateinit var tokens: AuthTokenStore

    /**
     * SupervisorJob keeps one failed registration from cancelling later launches on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Fills the two fields from the app's container, as Hilt's injector would. */
    override fun onCreate() {
        super.onCreate()
        // Casts the application to a generated component manager whose component is AppGraph; any
        // other application type throws ClassCastException here.
        val graph = (application as GeneratedComponentManager<*>).generatedComponent() as AppGraph
        pushRepository = graph.wordRushApiProvider.get() as WordRushApi
        tokens = graph.tokenStoreProvider.get() as AuthTokenStore
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Runs on every message, before the foreground check, so dropped pushes still set up the
        // channels.
        NotificationChannels.createChannels(this)

        val data = message.data
        // A push without a category falls through to the announcement channel and is never
        // suppressed.
        val category = data["category"] ?: "announcement"
        val title = data["title"] ?: "Word Rush"
        val body = data["body"] ?: ""
        val deepLink = data["deep_link"] ?: ""

        // This check is case-sensitive, unlike the channel lookup below, so "reward" is suppressed
        // in the foreground but "Reward" is shown.
        if (AppLifecycleState.isInForeground && category in foregroundSuppressedCategories) return

        val tapIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (!deepLink.isBlank()) this.data = Uri.parse(deepLink)
            putExtra("wr_push_category", category)
            putExtra("wr_push_deep_link", deepLink)
        }
        // The request code comes from the deep link's hash, so pushes with the same link share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives it the newest extras.
        val pending = PendingIntent.getActivity(
            this,
            deepLink.hashCode(),
            tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        // Matched case-insensitively through a root-locale lowercase, so "JACKPOT" maps to
        // wr_jackpot and any unlisted category maps to wr_announcement.
        val channelId = when (category.lowercase(Locale.ROOT)) {
            "jackpot" -> "wr_jackpot"
            "reward" -> "wr_reward"
            "reengagement" -> "wr_reengagement"
            "referral" -> "wr_referral"
            "duel_invite" -> "wr_duel_invite"
            "transaction" -> "wr_transaction"
            else -> "wr_announcement"
        }
        // The notification is posted under the category's hash, so a later push in the same
        // category replaces one still showing.
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.wr_gold))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(category.hashCode(), notification)
    }

    override fun onNewToken(token: String) {
        // The token is stored before the sign-in check, so it is kept even for signed-out users.
        getSharedPreferences("wordrush_fcm", Context.MODE_PRIVATE).edit().putString("token", token).apply()
        val access = tokens.prefs().getString("access", null)
        // Only signed-in users have the new token sent to the server.
        if (access.isNullOrEmpty()) return
        // runCatching discards any network or server failure, so registration is attempted only
        // once per new token.
        scope.launch {
            runCatching { pushRepository.registerPush(tokens.authorizationHeader(), PushRegisterReq(token, Locale.getDefault().language)) }
        }
    }

    companion object {
        private val foregroundSuppressedCategories = setOf(
            "reward",
            "jackpot",
            "duel_invite",
        )
    }
}
