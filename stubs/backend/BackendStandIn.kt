// Stand-in for the Word Rush game server, on loopback: an okhttp3 MockWebServer whose dispatcher answers every call
// from in-memory state computed from the requests. Start it with BackendStandIn().start() (tests) or run main() in
// this file (stubs.backend.BackendStandInKt, port as first argument, default 8080) and point the app's base URL at it.
// Endpoints are rows of `routes`; each *Routes.kt file adds its own with route(...).
package stubs.backend

import java.net.InetAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/** One user of the game, created by device register; the route files keep the game state they need. */
class Player(val id: Int, val publicKey: String, val deviceLabel: String, val referralCode: String?)

/** One call as a handler sees it: the request, its JSON body, the caller (null on open routes) and the path match. */
class Call(val request: RecordedRequest, val player: Player?, val match: MatchResult) {
    val body: JsonObject by lazy { bodyJson(request) }
    fun str(name: String): String? = body[name]?.jsonPrimitive?.content
}

/** An endpoint: method, whole path (regex, no query), open (no token needed) or not, and its handler. */
class Route(val method: String, val path: Regex, val open: Boolean, val handle: (Call) -> MockResponse)

fun json(status: Int, body: JsonElement): MockResponse =
    MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

private fun dropped(policy: SocketPolicy) = MockResponse().setSocketPolicy(policy)

fun detail(status: Int, text: String): MockResponse = json(status, buildJsonObject { put("detail", text) })

/** The request body as a JSON object; an empty or non-object body reads as {}. */
fun bodyJson(request: RecordedRequest): JsonObject {
    val text = request.body.clone().readUtf8()
    if (text.isBlank()) return JsonObject(emptyMap())
    return runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { JsonObject(emptyMap()) }
}

private val random = SecureRandom()
private fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
private fun unb64(text: String): ByteArray = Base64.getUrlDecoder().decode(text)
private fun randomToken(size: Int = 32): String = b64(ByteArray(size).also(random::nextBytes))

class BackendStandIn {
    private val server = MockWebServer()
    private val nextId = AtomicInteger(1)

    val players = ConcurrentHashMap<Int, Player>()
    internal val playersByKey = ConcurrentHashMap<String, Player>()
    private val nonces = ConcurrentHashMap<String, String>()      // public key -> nonce issued, single use
    internal val accessTokens = ConcurrentHashMap<String, Int>()   // token -> user id
    internal val refreshTokens = ConcurrentHashMap<String, Int>()

    val routes = CopyOnWriteArrayList<Route>()
    /** Each player's registered push device (POST /api/push/register/ body), by player id. */
    val pushDevices = ConcurrentHashMap<Int, JsonObject>()
    val board = BoardRoutes(this) // leaderboards and live feed (BoardRoutes.kt)

    val empire = EmpireRoutes(this) // Word Empire and referrals (EmpireRoutes.kt)
    lateinit var url: String
        private set

    val game = GameRoutes(this) // lobby and solo game (GameRoutes.kt)
    val duel = DuelRoutes(this) // duels and the game WebSocket (DuelRoutes.kt)

    init {
        route("POST", "/api/auth/device/register/", open = true, handle = ::register)
        route("POST", "/api/auth/device/challenge/", open = true, handle = ::challenge)
        route("POST", "/api/auth/device/login/", open = true, handle = ::login)
        route("POST", "/api/token/refresh/", open = true, handle = ::refresh)
        walletRoutes(this)
        accountRoutes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = this@BackendStandIn.dispatch(request)
            // MockWebServer honours DISCONNECT_AT_START only from peek(), asked once per new connection.
            override fun peek(): MockResponse = if (offline) dropped(SocketPolicy.DISCONNECT_AT_START) else super.peek()
        }
    }

    /** Adds an endpoint; `path` is a regex over the whole path, its groups reach the handler as call.match. */
    fun route(method: String, path: String, open: Boolean = false, handle: (Call) -> MockResponse) {
        routes += Route(method, Regex(path), open, handle)
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    fun start(port: Int = 0): String {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        url = "http://127.0.0.1:${server.port}/"
        return url
    }

    fun shutdown() = server.shutdown()

    // Test knobs.
    /** While set, every call is dropped (a new connection at its start, a kept-alive one after the request), as with no network. */
    @Volatile var offline = false

    /** Every access token issued so far stops working (the client then refreshes). */
    fun expireAccessTokens() = accessTokens.clear()

    /** Every refresh token issued so far stops working (the client then proves its device again). */
    fun revokeRefreshTokens() = refreshTokens.clear()

    /** The caller of a request: from "Authorization: Bearer <access>", or ?token= (the WebSocket passes it so). */
    fun authedUser(request: RecordedRequest): Player? {
        val header = request.getHeader("Authorization")
        val token = header?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: request.requestUrl?.queryParameter("token")
            ?: return null
        return accessTokens[token]?.let(players::get)
    }

    private fun dispatch(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val path = request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')
        fun find(open: Boolean) = routes.firstNotNullOfOrNull { r ->
            if (r.open == open && r.method == method) r.path.matchEntire(path)?.let { r to it } else null
        }
        if (offline) return dropped(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        return try {
            find(open = true)?.let { (r, m) -> return r.handle(Call(request, null, m)) }
            val player = authedUser(request) ?: return detail(401, "Authentication credentials were not provided or are invalid.")
            val (r, m) = find(open = false) ?: return detail(404, "Not found.")
            r.handle(Call(request, player, m))
        } catch (e: Exception) {
            detail(500, "stand-in error: ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    private fun tokensFor(player: Player): JsonObject {
        val access = randomToken()
        val refresh = randomToken()
        accessTokens[access] = player.id
        refreshTokens[refresh] = player.id
        return buildJsonObject { put("access", access); put("refresh", refresh) }
    }

    internal fun authResp(player: Player, new: Boolean) = json(200, buildJsonObject {
        put("user_id", player.id)
        put("tokens", tokensFor(player))
        put("new", new)
    })

    private fun register(call: Call): MockResponse {
        val key = call.str("public_key")
        if (key.isNullOrEmpty() || runCatching { unb64(key).size }.getOrNull() != 32) {
            return detail(400, "public_key must be a base64url Ed25519 public key")
        }
        var created = false
        val player = playersByKey.computeIfAbsent(key) {
            created = true
            Player(nextId.getAndIncrement(), key, call.str("device_label").orEmpty(), call.str("referral_code"))
                .also { players[it.id] = it }
        }
        return authResp(player, created)
    }

    private fun challenge(call: Call): MockResponse {
        val key = call.str("public_key")
        if (key == null || !playersByKey.containsKey(key)) return detail(404, "unknown device")
        val nonce = randomToken()
        nonces[key] = nonce
        return json(200, buildJsonObject { put("nonce", nonce); put("ttl_seconds", 60) })
    }

    private fun login(call: Call): MockResponse {
        val key = call.str("public_key")
        val nonce = call.str("nonce")
        val signature = call.str("signature")
        val player = key?.let(playersByKey::get)
        if (player == null || nonce == null || signature == null || !nonces.remove(key, nonce)) {
            return detail(401, "invalid challenge")
        }
        val ok = runCatching {
            Ed25519Signer().run {
                init(false, Ed25519PublicKeyParameters(unb64(key), 0))
                val message = unb64(nonce)
                update(message, 0, message.size)
                verifySignature(unb64(signature))
            }
        }.getOrDefault(false)
        return if (ok) authResp(player, new = false) else detail(401, "invalid signature")
    }

    private fun refresh(call: Call): MockResponse {
        val old = call.str("refresh")
        val userId = old?.let(refreshTokens::remove) ?: return detail(401, "Token is invalid or expired")
        val tokens = tokensFor(players.getValue(userId))
        return json(200, tokens)
    }
}

/** Runs the stand-in on 127.0.0.1:PORT (first argument, default 8080) until the process is stopped. */
fun main(args: Array<String>) {
    val backend = BackendStandIn()
    println(backend.start(args.firstOrNull()?.toInt() ?: 8080))
    Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
    CountDownLatch(1).await()
}
