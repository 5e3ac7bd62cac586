package app.lobby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.HapticsHelper
import app.audio.SoundEffect
import com.selnovo.wordrush.core.network.LobbyExtrasResp

/**
 * Diffs the previously seen achievement ids against the current ones; if new ones
 * appeared (and ids had been seen before, with no purchase error), vibrates and plays
 * the coin sound. Stores the current set for the next call when it is not empty.
 */
internal suspend fun LobbyAchievementCollector(
    seenIds: MutableState<Set<String>>,
    haptics: HapticsHelper,
    viewModel: GameViewModel,
    extras: State<LobbyExtrasResp?>,
    purchase: State<PurchaseState>,
) {
    val next = extras.value?.achievements?.map { it.code }?.toSet() ?: emptySet()
    // An empty or missing list leaves the stored set untouched, so a blank response never resets
    // the baseline.
    if (next.isNotEmpty()) {
        val added = next - seenIds.value
        // The first non-empty set only becomes the baseline and plays no sound.
        if (seenIds.value.isNotEmpty() && added.isNotEmpty() && purchase.value.error == null) {
            haptics.vibrate(40)
            viewModel.sound.playSound(SoundEffect.COIN, 1f)
        }
        seenIds.value = next
    }
}
