/*
 * Holds one snapshot of a word duel: its phase and ids, the opponent's profile, the word list with
 * the current index and tile slots, match timing, both sides' scores and counts, and busy, error,
 * retry and notice fields. As a data class it gets generated equals, hashCode and copy, so a
 * changed state is a new instance built with copy.
 */
package duel

import retry.DuelRetry
import app.duel2.DuelStatus
import app.duel2.DuelTileSlot
import com.selnovo.wordrush.core.network.DuelWord

/**
 * Only notice has a default, so the primary constructor needs every other field. lastCorrect is a
 * nullable Boolean that the secondary constructor starts at null. Times differ in width:
 * matchTimeLimitMs is an Int, while matchEndsAtMs and wordStartedAt are Longs.
 */
data class DuelState(
  val phase: DuelStatus,
  val duelId: String,
  val code: String,
  val youAre: String,
  val opponentId: Int,
  val opponentName: String,
  val opponentInitials: String,
  val opponentCountryCode: String,
  val opponentCountryName: String,
  val opponentFlagEmoji: String,
  val totalWords: Int,
  val matchTimeLimitMs: Int,
  val matchEndsAtMs: Long,
  val words: List<DuelWord>,
  val currentIndex: Int,
  val tiles: List<DuelTileSlot>,
  val wordStartedAt: Long,
  val yourScore: Double,
  val yourCorrect: Int,
  val oppScore: Double,
  val oppCorrect: Int,
  val oppAnswered: Int,
  val lastCorrect: Boolean?,
  val lastReward: Double,
  val winnerId: Int,
  val outcome: String,
  val matchedFlash: Int,
  val opponentJustAnswered: Int,
  val busy: Boolean,
  val error: String?,
  val retry: DuelRetry?,
  // Cleared with error by resetState.
  val notice: String? = null,
  val languageCode: String,
  val joinCodeInput: String
) {
  // Idle state with everything empty except the language.
  constructor(languageCode: String) : this(
    phase = DuelStatus.IDLE,
    duelId = "",
    code = "",
    youAre = "",
    opponentId = 0,
    opponentName = "",
    opponentInitials = "",
    opponentCountryCode = "",
    opponentCountryName = "",
    opponentFlagEmoji = "",
    totalWords = 0,
    matchTimeLimitMs = 0,
    matchEndsAtMs = 0,
    words = emptyList(),
    currentIndex = 0,
    tiles = emptyList(),
    wordStartedAt = 0L,
    yourScore = 0.0,
    yourCorrect = 0,
    oppScore = 0.0,
    oppCorrect = 0,
    oppAnswered = 0,
    lastCorrect = null,
    lastReward = 0.0,
    winnerId = 0,
    outcome = "",
    matchedFlash = 0,
    opponentJustAnswered = 0,
    busy = false,
    error = null,
    retry = null,
    languageCode = languageCode,
    joinCodeInput = ""
  )
}
