// The stand-in's duels, answered from its own state: a find with nobody of the same language waiting
// waits, the next find of that language is matched with it; a private duel waits for its 6-digit code; a match
// serves the same words of the language's pack (GameRoutes) to both players, checks each answer against them,
// tells the opponent (duel_progress) and, once both have answered every word or the time is up, decides the winner
// (duel_finished). A search nobody joins within expiryMs expires (duel_expired). Events go over the game WebSocket
// (GET /game/ws?token=...), to every socket the player has open.
package stubs.backend

import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class DuelRoutes(private val standIn: BackendStandIn) {
    /** How long a search (find or create) waits for an opponent before it expires. */
    @Volatile var expiryMs = 60_000L

    /** The length of a match (time_limit_ms): when it is over, the duel is decided as it stands. */
    @Volatile var timeLimitMs = 90_000

    /** Words served per duel, from the start of the language's pack. */
    @Volatile var wordsPerDuel = 3

    class Side(val playerId: Int, val holdMultiplier: Double) {
        var index = 0
        var score = 0.0
        var correct = 0
    }

    class Duel(val id: String, val code: String, val pack: GameRoutes.Pack, val words: List<GameRoutes.Word>, val first: Side) {
        var second: Side? = null
        var status = "waiting" // then active and finished; or expired, cancelled
        var winnerId = 0
        var timer: ScheduledFuture<*>? = null
        val tiles: List<List<String>> = words.mapIndexed { i, w ->
            val letters = w.text.map { it.toString() }
            val shuffled = letters.shuffled(Random(id.hashCode() + i))
            if (shuffled == letters && letters.toSet().size > 1) shuffled.drop(1) + shuffled.first() else shuffled
        }

        fun side(playerId: Int): Side? = listOfNotNull(first, second).firstOrNull { it.playerId == playerId }
        fun other(playerId: Int): Side? = listOfNotNull(first, second).firstOrNull { it.playerId != playerId }
    }

    private val lock = Any()
    private val duels = HashMap<String, Duel>()
    private val sockets = HashMap<Int, MutableList<WebSocket>>()
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "duel-stand-in").apply { isDaemon = true } }

    init {
        standIn.route("GET", "/game/ws") { call -> socket(call.player!!.id) }
        standIn.route("POST", "/game/duel/find") { call -> locked { find(call) } }
        standIn.route("POST", "/game/duel/create") { call -> locked { create(call) } }
        standIn.route("POST", "/game/duel/join") { call -> locked { join(call) } }
        standIn.route("GET", "/game/duel/state") { call -> locked { state(call) } }
        standIn.route("POST", "/game/duel/answer") { call -> locked { answer(call) } }
        standIn.route("POST", "/game/duel/cancel") { call -> locked { cancel(call) } }
    }

    /** The word a duel serves at [index] (tests solve through it). */
    fun answerOf(duelId: String, index: Int): String? = synchronized(lock) { duels[duelId]?.words?.getOrNull(index)?.text }

    /** Whether the player has a game WebSocket open (events reach only open sockets). */
    fun connected(playerId: Int): Boolean = synchronized(lock) { !sockets[playerId].isNullOrEmpty() }

    private fun <T> locked(block: () -> T): T = synchronized(lock, block)

    /** An error: {"detail": text}, and the same text as the status line's reason, which the app shows. */
    private fun fail(status: Int, text: String) = detail(status, text).setStatus("HTTP/1.1 $status $text")
    private fun me(call: Call) = call.player!!.id
    private fun name(playerId: Int) = "Player $playerId"
    private fun hold(call: Call) = call.body["hold_multiplier"]?.let { (it as? JsonPrimitive)?.content?.toDoubleOrNull() } ?: 1.0

    private fun socket(playerId: Int): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) { sockets.getOrPut(playerId) { mutableListOf() } += webSocket }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

        private fun drop(webSocket: WebSocket) {
            synchronized(lock) { sockets[playerId]?.remove(webSocket) }
        }
    })

    private fun send(playerId: Int, type: String, payload: JsonObject) {
        val text = buildJsonObject { put("type", type); put("payload", payload) }.toString()
        sockets[playerId].orEmpty().forEach { it.send(text) }
    }

    private fun pack(call: Call): GameRoutes.Pack? = standIn.game.packs.firstOrNull { it.code == call.str("language_code") }

    /** A new search of the caller; it expires after [expiryMs] unless someone joins. */
    private fun open(call: Call, pack: GameRoutes.Pack, code: String): MockResponse {
        val duel = Duel(UUID.randomUUID().toString(), code, pack, pack.words.take(wordsPerDuel), Side(me(call), hold(call)))
        duels[duel.id] = duel
        duel.timer = clock.schedule({ locked { expire(duel) } }, expiryMs, TimeUnit.MILLISECONDS)
        return json(200, waiting(duel))
    }

    private fun waiting(duel: Duel) = buildJsonObject {
        put("duel_id", duel.id); put("status", duel.status); put("code", duel.code); put("you_are", "a")
    }

    private fun find(call: Call): MockResponse {
        val pack = pack(call) ?: return fail(400, "no word pack for '${call.str("language_code")}'")
        val mine = duels.values.firstOrNull { it.status == "waiting" && it.code.isEmpty() && it.first.playerId == me(call) && it.pack == pack }
        if (mine != null) return json(200, waiting(mine))
        val open = duels.values.firstOrNull { it.status == "waiting" && it.code.isEmpty() && it.pack == pack }
            ?: return open(call, pack, "")
        return match(open, call)
    }

    private fun create(call: Call): MockResponse {
        val pack = pack(call) ?: return fail(400, "no word pack for '${call.str("language_code")}'")
        var code: String
        do code = String.format("%06d", Random.nextInt(1_000_000)) while (duels.values.any { it.code == code && it.status == "waiting" })
        return open(call, pack, code)
    }

    private fun join(call: Call): MockResponse {
        val code = call.str("code").orEmpty()
        val duel = duels.values.firstOrNull { it.code == code && code.isNotEmpty() && it.status == "waiting" }
            ?: return fail(404, "No open duel with code $code")
        if (duel.first.playerId == me(call)) return fail(400, "You can't join your own duel")
        return match(duel, call)
    }

    /** The caller joins [duel]: the match starts for both, each told over their sockets, the caller in the reply. */
    private fun match(duel: Duel, call: Call): MockResponse {
        duel.timer?.cancel(false)
        duel.second = Side(me(call), hold(call))
        duel.status = "active"
        duel.timer = clock.schedule({ locked { if (duel.status == "active") finish(duel) } }, timeLimitMs.toLong(), TimeUnit.MILLISECONDS)
        listOf(duel.first.playerId, me(call)).forEach { send(it, "duel_matched", matchJson(duel, it)) }
        return json(200, matchJson(duel, me(call)))
    }

    private fun matchJson(duel: Duel, playerId: Int) = buildJsonObject {
        val opponent = duel.other(playerId)?.playerId ?: 0
        put("duel_id", duel.id); put("status", duel.status); put("code", duel.code)
        put("opponent_id", opponent); put("opponent_name", name(opponent)); put("opponent_initials", "P$opponent")
        putJsonArray("words") {
            duel.words.forEachIndexed { i, w ->
                add(buildJsonObject {
                    put("word_id", "${duel.pack.code}-$i"); put("length", w.text.length); put("difficulty", 1)
                    put("clue", w.clue); put("time_limit_ms", timeLimitMs)
                    putJsonArray("tiles") { duel.tiles[i].forEach { add(JsonPrimitive(it)) } }
                })
            }
        }
        put("total_words", duel.words.size); put("time_limit_ms", timeLimitMs)
        put("you_are", if (duel.first.playerId == playerId) "a" else "b")
    }

    private fun state(call: Call): MockResponse {
        val duel = duels[call.request.requestUrl?.queryParameter("duel_id")]?.takeIf { it.side(me(call)) != null }
            ?: return fail(404, "no such duel")
        return json(200, if (duel.status == "waiting") waiting(duel) else matchJson(duel, me(call)))
    }

    private fun answer(call: Call): MockResponse {
        val duel = duels[call.str("duel_id")]
        val side = duel?.side(me(call)) ?: return fail(404, "no such duel")
        if (duel.status != "active") return fail(409, "This duel is over")
        if (side.index >= duel.words.size) return fail(409, "All words answered, waiting for the opponent")
        if (call.str("word_index")?.toIntOrNull() != side.index) return fail(409, "That word is not the current one")
        val word = duel.words[side.index]
        val correct = call.str("attempt").orEmpty().trim().equals(word.text, ignoreCase = true)
        val rewardUas = if (correct) GameRoutes.BASE_UAS_PER_LETTER * word.text.length * side.holdMultiplier else 0.0
        val rewardSpn = if (correct) GameRoutes.BASE_SPN_PER_LETTER * word.text.length else 0.0
        val index = side.index
        side.score += rewardUas + rewardSpn
        if (correct) side.correct++
        side.index++
        val opponent = duel.other(side.playerId)!!
        send(opponent.playerId, "duel_progress", buildJsonObject {
            put("duel_id", duel.id); put("by_user", side.playerId)
            put("opp_score", side.score); put("opp_correct", side.correct); put("answered", side.index)
        })
        if (side.index >= duel.words.size && opponent.index >= duel.words.size) finish(duel)
        return json(200, buildJsonObject {
            put("accepted", true); put("correct", correct); put("word_index", index); put("multiplier", side.holdMultiplier)
            put("reward_uas", rewardUas); put("reward_spn", rewardSpn)
            put("your_score", side.score); put("your_correct", side.correct)
            put("opp_score", opponent.score); put("opp_correct", opponent.correct)
            put("finished", duel.status == "finished"); put("winner_id", duel.winnerId)
            put("next_word_index", side.index.coerceAtMost(duel.words.size - 1)); put("total_words", duel.words.size)
        })
    }

    /** The higher score wins (equal scores: a draw, winner 0); both players are told. */
    private fun finish(duel: Duel) {
        duel.timer?.cancel(false)
        duel.status = "finished"
        val a = duel.first
        val b = duel.second!!
        duel.winnerId = when {
            a.score > b.score -> a.playerId
            b.score > a.score -> b.playerId
            else -> 0
        }
        for ((me, opp) in listOf(a to b, b to a)) {
            send(me.playerId, "duel_finished", buildJsonObject {
                put("duel_id", duel.id); put("winner_id", duel.winnerId)
                put("outcome", when (duel.winnerId) { 0 -> "draw"; me.playerId -> "win"; else -> "loss" })
                put("opp_name", name(opp.playerId)); put("opp_initials", "P${opp.playerId}")
                put("your_score", me.score); put("opp_score", opp.score)
                put("your_correct", me.correct); put("opp_correct", opp.correct)
            })
        }
    }

    private fun expire(duel: Duel) {
        if (duel.status != "waiting") return
        duel.status = "expired"
        send(duel.first.playerId, "duel_expired", buildJsonObject { put("duel_id", duel.id) })
    }

    private fun cancel(call: Call): MockResponse {
        val duel = duels[call.str("duel_id")]?.takeIf { it.first.playerId == me(call) && it.status == "waiting" }
        duel?.timer?.cancel(false)
        duel?.status = "cancelled"
        return json(200, buildJsonObject { put("ok", duel != null) })
    }
}
