/*
 * Immutable state for one game screen, replaced whole through copy or a new instance. languageCode
 * has no default, so every construction must supply it.
 */
package app.lobby

import com.selnovo.wordrush.core.network.ServedWord

data class GameState(
    val sessionId: String? = null,
    val word: ServedWord? = null,
    val tiles: List<TileItem> = emptyList(),
    val combo: Int = 0,
    val balanceUas: Double = 0.0,
    val balanceSpn: Double = 0.0,
    val multiplier: Double = 1.0,
    val lastCorrect: Boolean? = null,
    val shakeTrigger: Int = 0,
    val coinBurstTrigger: Int = 0,
    val error: String? = null,
    val busy: Boolean = false,
    val languageCode: String,
)
