// The stand-in's Word Empire and referrals. The first player to solve a word owns it; every later solve of it by
// another player pays the owner a royalty. The game endpoints report each solved word through ownWord(...). A player's
// referral code is derived from his device key; his counts are the players registered with that code.
package stubs.backend

import java.math.BigDecimal
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class EmpireRoutes(private val standIn: BackendStandIn) {
    private class Owned(val id: String, val word: String, val lang: String, val owner: Int, val claimedAt: Instant) {
        var solves = 1L
        var lastSolved: Instant = claimedAt
    }

    private class Royalty(val owner: Int, val amount: BigDecimal, val at: Instant)

    private val words = LinkedHashMap<String, Owned>()   // "lang:word" -> its owner
    private val royalties = CopyOnWriteArrayList<Royalty>()
    private val solvers = HashSet<Int>()

    init {
        standIn.route("GET", "/api/wordrush/word_empire/me/") { call -> json(200, empire(call.player!!.id)) }
        // The legacy path answers the same.
        standIn.route("GET", "/api/word_empire/me/") { call -> json(200, empire(call.player!!.id)) }
        standIn.route("GET", "/api/referral/me/") { call -> json(200, referral(call.player!!)) }
    }

    /**
     * [player] solved [word] in [lang]: the first solver becomes its owner (true is returned), a later solve by
     * another player pays the owner [ROYALTY] UAS.
     */
    @Synchronized
    fun ownWord(player: Int, word: String, lang: String): Boolean {
        solvers += player
        val key = lang.lowercase() + ":" + word.lowercase()
        val now = Instant.now()
        val owned = words[key]
        if (owned == null) {
            words[key] = Owned("w${words.size + 1}", word.lowercase(), lang.lowercase(), player, now)
            return true
        }
        owned.solves++
        owned.lastSolved = now
        if (owned.owner != player) royalties += Royalty(owned.owner, ROYALTY, now)
        return false
    }

    /** The player's referral code: eight letters and digits from a hash of his device key. */
    fun codeOf(player: Player): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(("referral:" + player.publicKey).toByteArray())
        return hash.take(8).map { CODE_CHARS[(it.toInt() and 0xff) % CODE_CHARS.length] }.joinToString("")
    }

    @Synchronized
    private fun empire(player: Int): JsonObject {
        val mine = words.values.filter { it.owner == player }
        val paid = royalties.filter { it.owner == player }.sortedByDescending { it.at }
        val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
        fun bucket(since: Instant) = paid.filter { !it.at.isBefore(since) }.let { list ->
            buildJsonObject {
                put("uas", list.fold(BigDecimal.ZERO) { sum, r -> sum + r.amount }.toPlainString())
                put("spn", "0")
                put("count", list.size)
            }
        }
        return buildJsonObject {
            put("summary", buildJsonObject {
                put("total_owned", mine.size)
                put("total_solves", mine.sumOf { it.solves })
                put("languages_count", mine.map { it.lang }.distinct().size)
                putJsonArray("languages") { mine.map { it.lang }.distinct().forEach { add(it) } }
                put("avg_royalty_rate", if (mine.isEmpty()) "0" else ROYALTY.toPlainString())
                mine.maxByOrNull { it.solves }?.let { put("top_word", word(it)) }
                mine.minByOrNull { it.solves }?.let { put("rarest_word", word(it)) }
                mine.maxByOrNull { it.claimedAt }?.let { put("newest_word", word(it)) }
                put("royalties_today", bucket(today))
                put("royalties_week", bucket(today.minus(6, ChronoUnit.DAYS)))
                putJsonArray("recent_royalties") {
                    paid.take(10).forEach { r ->
                        add(buildJsonObject { put("currency", "uas"); put("amount", r.amount.toPlainString()); put("at", r.at.toString()) })
                    }
                }
            })
            putJsonArray("words") { mine.sortedByDescending { it.solves }.forEach { add(word(it)) } }
        }
    }

    private fun word(w: Owned) = buildJsonObject {
        put("word", w.word)
        put("word_id", w.id)
        put("language_code", w.lang)
        put("solves", w.solves)
        put("last_solved", w.lastSolved.atOffset(ZoneOffset.UTC).toString())
        put("claimed_at", w.claimedAt.atOffset(ZoneOffset.UTC).toString())
        put("current_royalty_rate", ROYALTY.toPlainString())
        put("base_royalty_rate", ROYALTY.toPlainString())
    }

    @Synchronized
    private fun referral(player: Player): JsonObject {
        val code = codeOf(player)
        val invited = standIn.players.values.filter { it.referralCode.equals(code, ignoreCase = true) }
        // An invite qualifies once the friend has solved a word.
        val qualified = invited.count { it.id in solvers }
        val link = standIn.url + "r/" + code + "/"
        return buildJsonObject {
            put("code", code)
            put("share_url", link)
            put("share_text", "Play Word Rush with me! Use my code $code: $link")
            put("total_invited", invited.size)
            put("qualified", qualified)
            put("pending", invited.size - qualified)
            put("earned_uas", INVITER_REWARD.multiply(BigDecimal(minOf(qualified, CAP))).toPlainString())
            put("inviter_reward_uas", INVITER_REWARD.toPlainString())
            put("invitee_reward_uas", INVITEE_REWARD.toPlainString())
            put("min_sessions", 1)
            put("min_uas", "0")
            put("cap", CAP)
        }
    }

    private companion object {
        val ROYALTY = BigDecimal("0.005")
        val INVITER_REWARD = BigDecimal("5")
        val INVITEE_REWARD = BigDecimal("2")
        const val CAP = 50
        const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
