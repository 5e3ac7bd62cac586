// The stand-in's account and settings endpoints: push prefs and push registration, the public profile, support
// tickets, device transfer codes (6 digits, expiring, single use), revoking a device, logging out everywhere,
// deleting and exporting an account. State per player, in memory, computed from the requests.
package stubs.backend

import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** How long a transfer code lives. */
const val TRANSFER_CODE_SECONDS = 600

private class TransferCode(val playerId: Int, val expiresAt: Instant)

fun BackendStandIn.accountRoutes() {
    val pushPrefs = ConcurrentHashMap<Int, JsonObject>()
    val profiles = ConcurrentHashMap<Int, JsonObject>()
    val tickets = ConcurrentHashMap<Int, CopyOnWriteArrayList<JsonObject>>()
    val ticketIds = AtomicInteger(1)
    val codes = ConcurrentHashMap<String, TransferCode>()
    val random = SecureRandom()
    val ok = buildJsonObject { put("ok", true) }
    val defaultPrefs = mapOf("reward" to true, "reengagement" to true, "duel_invite" to true, "jackpot" to true,
        "referral" to true, "announcement" to false)

    fun prefsOf(id: Int) = pushPrefs[id] ?: JsonObject(defaultPrefs.mapValues { JsonPrimitive(it.value) } + ("last_push_at" to JsonPrimitive(null as String?)))
    fun profileOf(id: Int) = profiles[id] ?: buildJsonObject { put("ok", true); put("display_name", ""); put("country_code", ""); put("flag_visible", false) }
    fun ticketsOf(id: Int) = tickets.getOrPut(id) { CopyOnWriteArrayList() }
    fun endTokens(id: Int) {
        accessTokens.values.removeIf { it == id }
        refreshTokens.values.removeIf { it == id }
    }

    route("GET", "/api/push/prefs/") { call -> json(200, prefsOf(call.player!!.id)) }
    route("POST", "/api/push/prefs/") { call ->
        val id = call.player!!.id
        val merged = prefsOf(id).toMutableMap()
        for (key in defaultPrefs.keys) call.body[key]?.jsonPrimitive?.booleanOrNull?.let { merged[key] = JsonPrimitive(it) }
        json(200, JsonObject(merged).also { pushPrefs[id] = it })
    }
    route("POST", "/api/push/register/") { call ->
        val token = call.str("token")
        if (token.isNullOrBlank()) return@route detail(400, "token is required")
        pushDevices[call.player!!.id] = call.body
        json(200, buildJsonObject { put("ok", true); put("device_id", call.player.id) })
    }

    route("GET", "/api/player/profile/") { call -> json(200, profileOf(call.player!!.id)) }
    route("POST", "/api/player/profile/") { call ->
        val name = call.str("display_name").orEmpty().trim()
        val country = call.str("country_code").orEmpty().trim().uppercase()
        val visible = call.body["flag_visible"]?.jsonPrimitive?.booleanOrNull ?: false
        when {
            name.length > 40 -> detail(400, "display_name is too long")
            country.isNotEmpty() && !country.matches(Regex("[A-Z]{2}")) -> detail(400, "country_code must be 2 letters")
            visible && country.isEmpty() -> json(400, buildJsonObject { put("ok", false); put("error", "country_required") })
            else -> json(200, buildJsonObject {
                put("ok", true); put("display_name", name); put("country_code", country); put("flag_visible", visible)
                put("flag_emoji", country.map { String(Character.toChars(it.code + 127397)) }.joinToString(""))
            }.also { profiles[call.player!!.id] = it; board.setCountry(call.player.id, country) })
        }
    }

    route("POST", "/api/wordrush/support/tickets/") { call ->
        val title = call.str("title").orEmpty().trim()
        val description = call.str("description").orEmpty().trim()
        if (title.isEmpty() || description.isEmpty()) return@route detail(400, "title and description are required")
        val ticket = buildJsonObject {
            put("id", ticketIds.getAndIncrement()); put("title", title.take(160)); put("description", description)
            put("category", call.str("category") ?: "other"); put("priority", call.str("priority") ?: "normal")
            put("status", "open"); put("created_at", Instant.now().toString())
        }
        ticketsOf(call.player!!.id).add(0, ticket)
        json(201, ticket)
    }
    route("GET", "/api/wordrush/support/tickets/") { call ->
        json(200, buildJsonObject { put("items", buildJsonArray { ticketsOf(call.player!!.id).forEach { add(it) } }) })
    }

    route("POST", "/api/auth/device/transfer/start/") { call ->
        val now = Instant.now()
        codes.values.removeIf { it.expiresAt < now }
        var code: String
        do code = "%06d".format(random.nextInt(1_000_000)) while (codes.putIfAbsent(code, TransferCode(call.player!!.id, now.plusSeconds(TRANSFER_CODE_SECONDS.toLong()))) != null)
        json(200, buildJsonObject { put("code", code); put("expires_in", TRANSFER_CODE_SECONDS) })
    }
    route("POST", "/api/auth/device/transfer/claim/", open = true) { call ->
        val key = call.str("public_key")
        val code = call.str("code")?.let(codes::remove)
        val player = code?.takeIf { it.expiresAt > Instant.now() }?.let { players[it.playerId] }
        when {
            key.isNullOrEmpty() -> detail(400, "public_key is required")
            player == null -> detail(400, "Invalid or expired code.")
            else -> { playersByKey[key] = player; authResp(player, new = false) }
        }
    }

    route("POST", "/api/auth/device/revoke/") { call ->
        val key = call.str("public_key_b64")
        if (key != null) playersByKey.remove(key, call.player!!)
        call.request.getHeader("Authorization")?.removePrefix("Bearer ")?.let(accessTokens::remove)
        json(200, ok)
    }
    route("POST", "/api/auth/logout_all/") { call -> endTokens(call.player!!.id); json(200, ok) }
    route("POST", "/api/account/delete/") { call ->
        val id = call.player!!.id
        playersByKey.values.removeIf { it.id == id }
        endTokens(id)
        players.remove(id)
        listOf(pushPrefs, pushDevices, profiles, tickets).forEach { it.remove(id) }
        json(200, buildJsonObject { put("ok", true); put("deleted", true) })
    }
    route("POST", "/api/account/export/") { call ->
        val id = call.player!!.id
        json(200, buildJsonObject {
            put("user_id", id)
            put("profile", profileOf(id))
            put("push_prefs", prefsOf(id))
            put("tickets", buildJsonArray { ticketsOf(id).forEach { add(it) } })
        })
    }
}
