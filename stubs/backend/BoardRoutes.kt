// The stand-in's leaderboards and live feed: a score and a country per player (the game endpoints add to them), ranked
// on every call, and the events the game endpoints record (answers, jackpots, duels), served newest first; the lobby's
// country competition (GameRoutes sends it) ranks the players' countries by their scores.
package stubs.backend

import java.time.Instant
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class BoardRoutes(private val standIn: BackendStandIn) {
    private val scores = ConcurrentHashMap<Int, Double>()
    private val countries = ConcurrentHashMap<Int, String>()
    private val events = CopyOnWriteArrayList<JsonObject>()
    private val nextEvent = AtomicInteger(1)

    init {
        standIn.route("GET", "/api/wordrush/leaderboard/my-country/") { call -> board(call.player!!, myCountry = true) }
        // Scores are not kept per language, so `lang` does not narrow the list; the my-country tab has its own route.
        standIn.route("GET", "/game/leaderboard") { call -> board(call.player!!, myCountry = false) }
        standIn.route("GET", "/api/wordrush/live_feed/") { feed() }
    }

    fun addScore(playerId: Int, points: Double) {
        scores.merge(playerId, points, Double::plus)
    }

    /** A player's country, an ISO 3166 code such as "DE" (the profile endpoint sets it). */
    fun setCountry(playerId: Int, code: String) {
        countries[playerId] = code.uppercase()
    }

    /** One event of the feed, e.g. recordEvent("solve", "Player 3", word = "apple", amount = "0.5", currency = "UAS"). */
    fun recordEvent(type: String, actor: String, word: String = "", lang: String = "", amount: String? = null, currency: String? = null) {
        events += buildJsonObject {
            put("id", nextEvent.getAndIncrement().toString())
            put("type", type)
            put("ts", Instant.now().toString())
            put("actor", actor)
            put("lang", lang)
            put("word", word)
            put("amount", amount)
            put("currency", currency)
        }
    }

    fun name(player: Player) = "Player ${player.id}"

    /** Every player the stand-in knows (of the caller's country only, for the my-country tab), by score, then by id. */
    private fun board(me: Player, myCountry: Boolean) = json(200, buildJsonObject {
        val country = countries[me.id].orEmpty()
        val ranked = standIn.players.values
            .filter { !myCountry || countries[it.id].orEmpty() == country }
            .sortedWith(compareByDescending<Player> { scores[it.id] ?: 0.0 }.thenBy { it.id })
        putJsonArray("rows") {
            ranked.forEachIndexed { i, p ->
                add(buildJsonObject {
                    put("rank", i + 1)
                    put("user_id", p.id.toString())
                    put("name", name(p))
                    put("initials", "P${p.id}")
                    country(countries[p.id].orEmpty())
                    put("score", scores[p.id] ?: 0.0)
                    put("is_me", p.id == me.id)
                })
            }
        }
        put("you_rank", ranked.indexOfFirst { it.id == me.id } + 1)
        put("me_id", me.id)
    })

    /** A country's code, English name and flag, under [prefix] + country_code, country_name, flag_emoji. */
    private fun JsonObjectBuilder.country(code: String, prefix: String = "") {
        put(prefix + "country_code", code)
        put(prefix + "country_name", if (code.isEmpty()) "" else Locale("", code).getDisplayCountry(Locale.ENGLISH))
        put(prefix + "flag_emoji", code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString(""))
    }

    /**
     * The lobby's country competition for [me], none while he has no country: the countries of the players, ranked by
     * their players' summed scores, and his country's daily mission, MISSION_WORDS words that its players solve today
     * ([solvedToday] of a player id), resetting in [resetsInS] seconds.
     */
    fun competition(me: Player, solvedToday: (Int) -> Int, resetsInS: Long): JsonObject? {
        val mine = countries[me.id]?.takeIf { it.isNotEmpty() } ?: return null
        val members = standIn.players.keys.groupBy { countries[it].orEmpty() }.filterKeys { it.isNotEmpty() }
        fun score(code: String) = members.getValue(code).sumOf { scores[it] ?: 0.0 }
        val ranked = members.keys.sortedWith(compareByDescending<String> { score(it) }.thenBy { it })
        val solved = members.getValue(mine).map(solvedToday)
        return buildJsonObject {
            country(mine, "my_")
            put("my_rank", ranked.indexOf(mine) + 1)
            putJsonArray("countries") {
                ranked.forEachIndexed { i, code ->
                    add(buildJsonObject {
                        put("rank", i + 1); country(code); put("score", Math.round(score(code)).toInt()); put("players", members.getValue(code).size)
                    })
                }
            }
            putJsonObject("daily_mission") {
                put("active", true); country(mine); put("target", MISSION_WORDS); put("progress", solved.sum())
                put("contributors", solved.count { it > 0 }); put("resets_in_s", resetsInS)
            }
        }
    }

    /** The 20 newest events, newest first. */
    private fun feed() = json(200, buildJsonObject {
        putJsonArray("items") { events.reversed().take(20).forEach { add(it) } }
        put("server_ts", Instant.now().toString())
    })

    companion object {
        /** Words a country's players solve for its daily mission. */
        const val MISSION_WORDS = 50
    }
}
