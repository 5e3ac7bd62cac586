/*
 * Turns a hold tier into a shareable new-tier notification and also provides a locale menu action.
 * TierNotifier.show builds a TierShareAction and runs it at once. The action looks up the tier's
 * spec by key and fills NotificationData with localised strings and the spec's primary colour. It
 * passes that data to the tracker's share and only then calls onDone. LocalePickAction writes
 * shared Compose state before it applies the locale through a private setLocale extension.
 */
package app.lobby

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.analytics.AnalyticsTracker
import app.analytics.NotificationData
import app.analytics.NotificationType
import app.locale.LocaleSettings
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.GalvaNexBlock
import galvanex.GalvaNexSpec
import galvanex.HoldTiers
import java.util.Locale

// Shares a new-tier notification for the tier, then runs onDone.
private class TierShareAction(
    private val tier: GalvaNexBlock,
    private val
    context: Context,
    private val shareController: AnalyticsTracker,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val spec: GalvaNexSpec = HoldTiers.specFor(tier.key)
        shareController.share(
            NotificationData(
                type = NotificationType.NEW_TIER,
                title = context.getString(spec.nameRes).uppercase(Locale.ROOT),
                body = context.getString(R.string.notify_new_tier_desc, tier.multiplier),
                highlight = "\u00D7${tier.multiplier}",
                ctaLabel = context.getString(R.string.notify_continue),
                accentArgb = spec.primary.toArgb(),
            ),
        )
        // This runs only after share returns, so if share throws, onDone is skipped.
        onDone()
    }
}

// Locale menu item: closes the menu, selects the tag and applies it.
private class LocalePickAction(
    private val current: MutableState<String>,
    private val tag: String,
    private val context: Context,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        current.value = tag
        LocaleSettings.setLocale(context, tag)
    }
}

/** Announces a hold tier: its new-tier card goes to the share-card controller, then onDone runs. */
class TierNotifier(private val shareController: AnalyticsTracker, private val onDone: () -> Unit = {}) {
    // Each call creates a new action and invokes it straight away, and the default onDone does
    // nothing.
    fun show(context: Context, tier: GalvaNexBlock) = TierShareAction(tier, context, shareController, onDone)()
}

private fun LocaleSettings.setLocale(ctx: Context, tag: String) = applyLocale(ctx, tag)
