package app.lobby

import androidx.compose.runtime.mutableStateListOf
import com.selnovo.wordrush.core.network.JackpotResp

/** One letter tile of the served word and its place in the word as served. */
data class TileItem(val value: String, val originalIndex: Int)

/** What the lobby and game screen ask of GameViewModel.onAction. */
sealed class LobbyUiAction {
    data class SetLanguage(val code: String) : LobbyUiAction()
    data object EndSession : LobbyUiAction()
    data class StartSoloGame(val lang: String) : LobbyUiAction()
    data object SubmitAnswer : LobbyUiAction()
}

/** A pending purchase; a set error keeps the achievement cue quiet. */
data class PurchaseState(val error: String? = null)

/** The jackpot promo of one language. */
data class JackpotPromo(val jackpot: JackpotResp, val languageCode: String)

/** One reward toast and the queue the lobby's toast host shows, oldest first. */
data class RewardToast(val id: Long, val text: String)

class RewardToastState {
    private var nextId = 0L
    val toasts = mutableStateListOf<RewardToast>()

    fun show(text: String) {
        toasts += RewardToast(nextId++, text)
    }

    fun dismiss(toast: RewardToast) {
        toasts -= toast
    }
}
