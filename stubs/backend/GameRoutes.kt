// The stand-in's lobby and solo game, answered from its own state: a small word list per language
// (the world packs), one jackpot pot per language, each player's wallet and record, presence from heartbeats, and solo
// sessions that serve words from the list, check answers against them, keep the combo and the multiplier and pay
// from the pot into the player's wallet (WalletRoutes), scored and told on the leaderboards and live feed (BoardRoutes).
// The first-solve reward is granted once per player; the hold tier follows the UAS held.
package stubs.backend

import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse

class GameRoutes(private val standIn: BackendStandIn) {
    class Word(val text: String, val clue: String)
    class Pack(val code: String, val name: String, val rtl: Boolean, val words: List<Word>)

    /** A language's jackpot: correct answers are paid from it; a multiplier reaching JACKPOT_AT wins what is left. */
    class Pot(var uas: Double = POT_SEED, var lastWinner: String? = null, var lastWonUas: Double = 0.0, var lastWonAt: String? = null)

    /** One player's game record (the balances are the wallet's). */
    class Account {
        var lastSeenMs = 0L
        var sessions = 0
        var correct = 0
        var bestCombo = 0
        var firstSolveGranted = false
        val solvedOn = mutableMapOf<LocalDate, Int>()            // day -> words solved that day
        val achievements = linkedMapOf<String, String>()         // code -> achieved at
    }

    class Session(val id: String, val playerId: Int, val pack: Pack, var index: Int) {
        var combo = 0
        var multiplier = 1.0
        var solved = 0
        var earnedUas = 0.0
        var tiles: List<String> = emptyList()
        val word: Word get() = pack.words[index]
    }

    val packs = listOf(
        Pack("en", "English", false, listOf(Word("CAT", "A small pet that purrs"), Word("BREAD", "Baked from flour and water"),
            Word("RIVER", "Water flowing to the sea"), Word("CLOUD", "It floats in the sky and brings rain"),
            Word("HONEY", "Sweet food made by bees"), Word("PLANET", "Earth is one"))),
        Pack("es", "Español", false, listOf(Word("GATO", "Mascota que maúlla"), Word("PAN", "Se hace con harina"),
            Word("LUNA", "Brilla de noche"), Word("PLAYA", "Arena junto al mar"), Word("FLOR", "Crece en el jardín"))),
        Pack("fr", "Français", false, listOf(Word("CHAT", "Animal qui ronronne"), Word("PAIN", "On l'achète chez le boulanger"),
            Word("MER", "Grande étendue d'eau salée"), Word("LIVRE", "On le lit"), Word("SOLEIL", "Il brille le jour"))),
        Pack("de", "Deutsch", false, listOf(Word("HUND", "Bellt und wedelt"), Word("BROT", "Vom Bäcker"),
            Word("BAUM", "Hat Äste und Blätter"), Word("MOND", "Leuchtet nachts"), Word("WOLKE", "Schwebt am Himmel"))),
        Pack("pt", "Português", false, listOf(Word("GATO", "Animal que mia"), Word("PAO", "Feito de farinha"),
            Word("MAR", "Água salgada sem fim"), Word("LIVRO", "Tem páginas"), Word("SOL", "Brilha de dia"))),
    )

    private val lock = Any()
    val pots = packs.associate { it.code to Pot() }
    val accounts = HashMap<Int, Account>()
    val sessions = HashMap<String, Session>()

    init {
        standIn.route("GET", "/api/worldpacks/manifest.json", open = true) { manifest() }
        standIn.route("GET", "/api/jackpot/", open = true) { call -> locked { jackpot(call) } }
        standIn.route("GET", "/api/presence/online/", open = true) { locked { presence() } }
        standIn.route("POST", "/api/presence/heartbeat/") { call -> locked { account(call).lastSeenMs = now(); presence() } }
        standIn.route("GET", "/api/wordrush/lobby/extras/") { call -> locked { extras(call) } }
        standIn.route("POST", "/game/start") { call -> locked { start(call) } }
        standIn.route("POST", "/game/answer") { call -> locked { answer(call) } }
        standIn.route("POST", "/game/end") { call -> locked { end(call) } }
        standIn.route("POST", "/api/game/first-solve-reward/") { call -> locked { firstSolveReward(call) } }
    }

    /** The word a session is serving now (tests solve through it). */
    fun answerOf(sessionId: String): String? = synchronized(lock) { sessions[sessionId]?.word?.text }

    fun account(playerId: Int): Account = synchronized(lock) { accounts.getOrPut(playerId) { Account() } }

    /** The hold tier and multiplier of the player's wallet overview, from the UAS held. */
    fun hold(player: Player): JsonObject = synchronized(lock) {
        val uas = uas(player)
        val level = tiers.indexOfLast { uas >= it.second }
        val next = tiers.getOrNull(level + 1)
        buildJsonObject {
            put("hold_multiplier", String.format(Locale.ROOT, "%.2f", tiers[level].third))
            putJsonObject("hold_tier") {
                put("level", level); put("key", tiers[level].first); put("name_key", "tier_name_" + tiers[level].first)
                put("multiplier", tiers[level].third.toString()); put("balance", money(uas)); put("min_balance", money(tiers[level].second))
                put("next_key", next?.first); put("next_min_balance", next?.let { money(it.second) })
                put("next_multiplier", next?.third?.toString()); put("to_next", next?.let { money(it.second - uas) })
                put("progress_to_next", next?.let { (uas - tiers[level].second) / (it.second - tiers[level].second) } ?: 1.0)
            }
        }
    }

    private fun <T> locked(block: () -> T): T = synchronized(lock, block)
    private fun now() = System.currentTimeMillis()
    private fun account(call: Call) = accounts.getOrPut(call.player!!.id) { Account() }
    private fun money(x: Double) = String.format(Locale.ROOT, "%.4f", x)
    private fun usd(x: Double) = String.format(Locale.ROOT, "%.2f", x)
    private fun query(call: Call, name: String) = call.request.requestUrl?.queryParameter(name).orEmpty()
    private fun today() = LocalDate.now(ZoneOffset.UTC)
    private fun secondsToMidnight() = today().plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - now() / 1000
    private fun dailyWord(pack: Pack) = pack.words[today().dayOfYear % pack.words.size]
    private fun name(playerId: Int) = "Player $playerId"

    private fun manifest() = json(200, buildJsonObject {
        put("schema_version", 1)
        putJsonArray("packs") {
            packs.forEach { p ->
                add(buildJsonObject {
                    put("language_code", p.code); put("display_name", p.name); put("rtl", p.rtl); put("version", "1")
                    put("font", ""); put("word_count", p.words.size); put("url", standIn.url + "api/worldpacks/${p.code}.json")
                })
            }
        }
    })

    private fun jackpot(call: Call): MockResponse {
        val code = query(call, "language_code")
        val pack = packs.firstOrNull { it.code == code } ?: return detail(404, "no word pack for '$code'")
        val pot = pots.getValue(code)
        return json(200, buildJsonObject {
            put("language_code", code)
            put("pot_uas", money(pot.uas)); put("pot_spn", money(pot.uas * UAS_USD / SPN_USD)); put("pot_usd", usd(pot.uas * UAS_USD))
            put("hot_word", dailyWord(pack).text)
            put("hot_word_until", Instant.ofEpochSecond(now() / 1000 + secondsToMidnight()).toString())
            put("last_winner", pot.lastWinner); put("last_won_uas", money(pot.lastWonUas)); put("last_won_spn", "0")
            put("last_won_at", pot.lastWonAt)
        })
    }

    /** Hold tiers by UAS held: key, minimum, multiplier. */
    private val tiers = listOf(Triple("seed", 0.0, 1.0), Triple("bronze", 1500.0, 1.1), Triple("silver", 5000.0, 1.25), Triple("gold", 25000.0, 1.5))

    private fun uas(p: Player) = wallet(p).balance("UAS").toDouble()
    private fun holdMultiplier(p: Player) = tiers[tiers.indexOfLast { uas(p) >= it.second }].third

    private fun credit(p: Player, kind: String, uas: Double, spn: Double) {
        wallet(p).credit("UAS", BigDecimal(money(uas)), kind)
        wallet(p).credit("SPN", BigDecimal(money(spn)), kind)
    }

    private fun presence() = json(200, buildJsonObject {
        put("online", accounts.values.count { now() - it.lastSeenMs < WINDOW_S * 1000 })
        put("window_seconds", WINDOW_S); put("ok", true)
    })

    private fun extras(call: Call): MockResponse {
        val me = account(call)
        val pack = packs.firstOrNull { it.code == query(call, "lang") } ?: packs.first()
        var streak = 0
        while ((me.solvedOn[today().minusDays(streak.toLong())] ?: 0) > 0) streak++
        return json(200, buildJsonObject {
            putJsonObject("daily_challenge") {
                put("language_code", pack.code); put("word_text", dailyWord(pack).text)
                put("solvers_today", accounts.values.count { (it.solvedOn[today()] ?: 0) > 0 }); put("resets_in_s", secondsToMidnight())
            }
            putJsonObject("streak") { put("days", streak) }
            putJsonArray("top3_today") {
                accounts.entries.filter { (it.value.solvedOn[today()] ?: 0) > 0 }
                    .sortedWith(compareByDescending<Map.Entry<Int, Account>> { it.value.solvedOn[today()] }.thenBy { it.key }).take(3)
                    .forEach { (id, a) -> add(buildJsonObject { put("name", name(id)); put("score", a.solvedOn[today()] ?: 0) }) }
            }
            putJsonArray("achievements") {
                me.achievements.forEach { (code, at) -> add(buildJsonObject { put("code", code); put("label", ACHIEVEMENTS.getValue(code)); put("achieved_at", at) }) }
            }
            putJsonObject("my_stats") { put("sessions", me.sessions); put("total_correct", me.correct); put("best_combo", me.bestCombo) }
            standIn.board.competition(call.player!!, { accounts[it]?.solvedOn?.get(today()) ?: 0 }, secondsToMidnight())
                ?.let { put("country_competition", it) }
        })
    }

    /** The served form of a session's current word: its letters shuffled (never in the answer's order when that can be helped). */
    private fun served(s: Session) = buildJsonObject {
        val letters = s.word.text.codePoints().toArray().map { String(Character.toChars(it)) }
        var tiles = letters.shuffled(Random(s.id.hashCode() + s.solved * 31 + s.index))
        if (tiles == letters && letters.toSet().size > 1) tiles = tiles.drop(1) + tiles.first()
        s.tiles = tiles
        put("word_id", "${s.pack.code}-${s.index}")
        putJsonArray("tiles") { tiles.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
        put("clue", s.word.clue); put("difficulty", 1 + (letters.size - 3).coerceAtLeast(0) / 2); put("length", letters.size)
        put("served_at_ms", now())
    }

    private fun session(call: Call): Session? = call.str("session_id")?.let(sessions::get)?.takeIf { it.playerId == call.player!!.id }

    private fun start(call: Call): MockResponse {
        val code = call.str("language_code").orEmpty()
        val pack = packs.firstOrNull { it.code == code } ?: return detail(400, "no word pack for '$code'")
        val a = account(call)
        val s = Session(UUID.randomUUID().toString(), call.player!!.id, pack, a.sessions % pack.words.size)
        s.multiplier = holdMultiplier(call.player!!)
        a.sessions++
        sessions[s.id] = s
        return json(200, buildJsonObject { put("session_id", s.id); put("word", served(s)) })
    }

    private fun answer(call: Call): MockResponse {
        val s = session(call) ?: return detail(404, "no such session")
        val attempt = call.str("attempt").orEmpty().trim()
        if (attempt.isEmpty()) return detail(400, "attempt is required")
        val a = account(call)
        val p = call.player!!
        val correct = attempt.equals(s.word.text, ignoreCase = true)
        var rewardUas = 0.0
        var rewardSpn = 0.0
        val before = s.multiplier
        if (correct) {
            s.combo++
            s.solved++
            s.multiplier = Math.round(holdMultiplier(p) * (1 + COMBO_STEP * s.combo) * 100) / 100.0
            val pot = pots.getValue(s.pack.code)
            rewardUas = minOf(pot.uas, BASE_UAS_PER_LETTER * s.tiles.size * s.multiplier)
            rewardSpn = BASE_SPN_PER_LETTER * s.tiles.size
            pot.uas -= rewardUas
            if (before < JACKPOT_AT && s.multiplier >= JACKPOT_AT) {
                rewardUas += pot.uas
                pot.lastWinner = name(s.playerId); pot.lastWonUas = pot.uas; pot.lastWonAt = Instant.now().toString()
                pot.uas = POT_SEED
                a.achievements.putIfAbsent("jackpot", Instant.now().toString())
            }
            val won = before < JACKPOT_AT && s.multiplier >= JACKPOT_AT
            credit(p, if (won) "jackpot" else "reward", rewardUas, rewardSpn)
            standIn.board.addScore(p.id, rewardUas)
            standIn.board.recordEvent(if (won) "jackpot" else "solve", name(p.id), s.word.text.lowercase(), s.pack.code, money(rewardUas), "UAS")
            s.earnedUas += rewardUas
            a.correct++
            a.bestCombo = maxOf(a.bestCombo, s.combo)
            a.solvedOn.merge(today(), 1, Int::plus)
            a.achievements.putIfAbsent("first_solve", Instant.now().toString())
            if (s.combo >= 5) a.achievements.putIfAbsent("combo_5", Instant.now().toString())
            if (s.combo >= 10) a.achievements.putIfAbsent("combo_10", Instant.now().toString())
        } else {
            s.combo = 0
            s.multiplier = holdMultiplier(p)
        }
        // Right or wrong, the session moves on to the next word of its pack.
        s.index = (s.index + 1) % s.pack.words.size
        return json(200, buildJsonObject {
            put("correct", correct); put("reward_uas", rewardUas); put("reward_spn", rewardSpn)
            put("multiplier", s.multiplier); put("combo", s.combo)
            put("new_balance_uas", uas(p)); put("new_balance_spn", wallet(p).balance("SPN").toDouble())
            put("next", served(s))
        })
    }

    private fun end(call: Call): MockResponse {
        val s = session(call) ?: return detail(404, "no such session")
        sessions.remove(s.id)
        return json(200, buildJsonObject {
            put("ok", true); put("session_id", s.id); put("solved", s.solved); put("earned_uas", money(s.earnedUas))
        })
    }

    private fun firstSolveReward(call: Call): MockResponse {
        val a = account(call)
        val granted = a.correct > 0 && !a.firstSolveGranted
        if (granted) {
            a.firstSolveGranted = true
            credit(call.player!!, "first_solve", FIRST_SOLVE_UAS, FIRST_SOLVE_SPN)
        }
        return json(200, buildJsonObject {
            put("ok", true); put("granted", granted)
            put("uas", money(if (granted) FIRST_SOLVE_UAS else 0.0)); put("spn", money(if (granted) FIRST_SOLVE_SPN else 0.0))
        })
    }

    companion object {
        const val POT_SEED = 500.0
        const val UAS_USD = 0.02
        const val SPN_USD = 0.005
        const val BASE_UAS_PER_LETTER = 0.1
        const val BASE_SPN_PER_LETTER = 0.01
        const val COMBO_STEP = 0.25
        const val JACKPOT_AT = 4.0
        const val FIRST_SOLVE_UAS = 5.0
        const val FIRST_SOLVE_SPN = 1.0
        const val WINDOW_S = 60
        val ACHIEVEMENTS = mapOf("first_solve" to "First word", "combo_5" to "Combo ×5", "combo_10" to "Combo ×10", "jackpot" to "Jackpot winner")
    }
}
