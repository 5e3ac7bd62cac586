package app.leaderboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.SoundManager
import app.league.League
import app.security.AuthTokenStore
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import network.api.GameApi
import network.api.WordRushApi

/** The leaderboard screen's view model: the state of the chosen tab, loaded by LoadLeaderboard. */
class LeaderboardViewModel(
    val gameApi: GameApi,
    val wordRush: WordRushApi,
    val auth: AuthTokenStore,
    val sound: SoundManager,
) : ViewModel() {
    val state: MutableState<LbState> = mutableStateOf(LbState())

    /** The league of the caller's row at the last load that had it; a higher one later is a promotion. */
    var lastLeague: League? = null

    fun select(scope: CountryScope) {
        viewModelScope.launch { loadLeaderboard(this@LeaderboardViewModel, scope) }
    }

    /** Reads the leaderboard answer: `rows` (rank, user_id, name, initials, country_code, country_name, flag_emoji, score, is_me), `you_rank`, `me_id`. */
    fun parse(obj: JsonObject): Parsed = Parsed(
        rows = obj["rows"]?.jsonArray.orEmpty().map { it.jsonObject }.map { row ->
            LbRow(
                rank = row.int("rank"),
                userId = row.text("user_id").orEmpty(),
                name = row.text("name").orEmpty(),
                initials = row.text("initials"),
                countryCode = row.text("country_code"),
                countryName = row.text("country_name"),
                flagEmoji = row.text("flag_emoji"),
                score = row.text("score")?.toDoubleOrNull() ?: 0.0,
                isMe = row.text("is_me") == "true",
            )
        },
        youRank = obj.int("you_rank"),
        meId = obj.int("me_id"),
    )

    private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.int(key: String): Int = text(key)?.toIntOrNull() ?: 0
}
