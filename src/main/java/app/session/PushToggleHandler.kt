package app.session

import androidx.compose.runtime.State
import com.selnovo.wordrush.core.network.PushPrefs

// Switch callback for the push preferences; `kind` selects which flag the new value goes to.
private class PushToggleHandler(
    private val viewModel: SupportViewModel,
    private val prefs: State<PushPrefs>,
    private val kind: Int,
) : (Boolean) -> Unit {
    /**
     * Each call copies the latest prefs value and changes one flag, so the other flags keep their
     * current values.
     */
    override fun invoke(value: Boolean) {
        // Kinds 0 to 4 map to fixed flags; any other value, negative included, sets news.
        when (kind) {
            0 -> viewModel.savePushPrefs(prefs.value.copy(reward = value))
            1 -> viewModel.savePushPrefs(prefs.value.copy(reengagement = value))
            2 -> viewModel.savePushPrefs(prefs.value.copy(duelInvite = value))
            3 -> viewModel.savePushPrefs(prefs.value.copy(jackpot = value))
            4 -> viewModel.savePushPrefs(prefs.value.copy(referral = value))
            else -> viewModel.savePushPrefs(prefs.value.copy(announcement = value))
        }
    }
}

/** The switch callback of push flag [kind] (0 reward ... 5 announcement). */
fun pushToggle(viewModel: SupportViewModel, prefs: State<PushPrefs>, kind: Int): (Boolean) -> Unit = PushToggleHandler(viewModel, prefs, kind)
