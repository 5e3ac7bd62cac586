package app.session

import androidx.compose.runtime.State
import com.selnovo.wordrush.core.network.PushPrefs

// Switch callback for the push preferences; `kind` selects which flag the new value goes to.
private class PushToggleHandler(
    private val store: SupportViewModel,
    private val prefsDelegate: State<PushPrefs>,
    private val kind: Int,
) : (Boolean) -> Unit {
    /**
     * Each call copies the latest prefs value and changes one flag, so the other flags keep their
     * current values.
     */
    override fun invoke(value: Boolean) {
        // Kinds 0 to 4 map to fixed flags; any other value, negative included, sets news.
        when (kind) {
            0 -> store.savePushPrefs(prefsDelegate.value.copy(reward = value))
            1 -> store.savePushPrefs(prefsDelegate.value.copy(reengagement = value))
            2 -> store.savePushPrefs(prefsDelegate.value.copy(duelInvite = value))
            3 -> store.savePushPrefs(prefsDelegate.value.copy(jackpot = value))
            4 -> store.savePushPrefs(prefsDelegate.value.copy(referral = value))
            else -> store.savePushPrefs(prefsDelegate.value.copy(announcement = value))
        }
    }
}

/** The switch callback of push flag [kind] (0 reward ... 5 announcement). */
fun pushToggle(store: SupportViewModel, prefs: State<PushPrefs>, kind: Int): (Boolean) -> Unit = PushToggleHandler(store, prefs, kind)
