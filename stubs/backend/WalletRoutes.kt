// The wallet side of the backend stand-in: one wallet per player (assets, history, a deposit address derived from the
// player), withdrawals the balance covers are queued and others refused, and the recovery e-mail is tracked from
// request to verified. Other routes reach a player's wallet through wallet(player) (e.g. to credit game rewards).
package stubs.backend

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.time.Instant
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One token the wallet holds: its name, decimals and price in USD. */
class WalletToken(val symbol: String, val name: String, val decimals: Int, val usdPerUnit: BigDecimal, val isGas: Boolean = false)

val walletTokens = listOf(
    WalletToken("UAS", "UAS Reward Token", 6, BigDecimal("0.02")),
    WalletToken("SPN", "SPN Bonus Token", 6, BigDecimal("0.005")),
    WalletToken("SOL", "Solana", 9, BigDecimal("150"), isGas = true),
)

/** Local currencies the overview converts to (units per USD); any other currency is answered in USD. */
private val fxPerUsd = mapOf("USD" to BigDecimal.ONE, "EUR" to BigDecimal("0.92"), "GBP" to BigDecimal("0.79"))
private val gasThreshold = BigDecimal("0.0005")
private val solAddress = Regex("[1-9A-HJ-NP-Za-km-z]{32,44}")

class WalletTx(val id: Int, val kind: String, val currency: String, val amount: BigDecimal, val address: String,
               val status: String, val createdAt: String) {
    /** A confirmed transaction's signature, Solana-style: base58 of 64 bytes hashed from the transaction (none while queued). */
    val txid: String = if (status != "confirmed") "" else
        base58(MessageDigest.getInstance("SHA-512").digest("$id:$kind:$currency:${amount.toPlainString()}:$address:$createdAt".toByteArray()))
}

class Wallet(player: Player) {
    /** The deposit address: base58 of a hash of the player's key, so each player has his own, stable one. */
    val address: String = base58(MessageDigest.getInstance("SHA-256").digest(("deposit:" + player.publicKey).toByteArray()))
    val balances = linkedMapOf<String, BigDecimal>()
    val history = mutableListOf<WalletTx>()
    var recoveryEmail = ""
    var recoveryVerified = false
    var recoveryToken = ""

    init {
        // A new wallet opens with a welcome grant, booked like any deposit.
        credit("UAS", BigDecimal("1250"))
        credit("SPN", BigDecimal("300"))
        credit("SOL", BigDecimal("0.01"))
    }

    @Synchronized
    fun credit(symbol: String, amount: BigDecimal, kind: String = "deposit") {
        balances[symbol] = balance(symbol) + amount
        history += WalletTx(history.size + 1, kind, symbol.lowercase(), amount, address, "confirmed", Instant.now().toString())
    }

    fun balance(symbol: String): BigDecimal = balances[symbol] ?: BigDecimal.ZERO

    /** Queues a withdrawal: null and the balance falls, else the reason it is refused. */
    @Synchronized
    fun withdraw(symbol: String, to: String, amount: BigDecimal?): String? {
        if (walletTokens.none { it.symbol == symbol }) return "Unknown currency"
        if (!solAddress.matches(to)) return "Invalid destination address"
        if (amount == null || amount.signum() <= 0) return "Amount must be positive"
        if (amount > balance(symbol)) return "Insufficient balance: ${balance(symbol).stripTrailingZeros().toPlainString()} $symbol available"
        balances[symbol] = balance(symbol) - amount
        history += WalletTx(history.size + 1, "withdraw", symbol.lowercase(), amount, to, "queued", Instant.now().toString())
        return null
    }

    /** The overview in [currency] (units per USD from the table above, else USD). */
    @Synchronized
    fun overview(currency: String): JsonObject {
        val code = currency.uppercase().takeIf { it in fxPerUsd } ?: "USD"
        val fx = fxPerUsd.getValue(code)
        fun money(x: BigDecimal) = x.setScale(2, RoundingMode.HALF_UP).toPlainString()
        val totalUsd = walletTokens.fold(BigDecimal.ZERO) { sum, t -> sum + balance(t.symbol) * t.usdPerUnit }
        val gasLow = balance("SOL") < gasThreshold
        return buildJsonObject {
            put("address", address)
            put("network", "Solana")
            put("deposit_warning", "Send only Solana-network tokens to this address.")
            put("currency", code)
            put("fx_to_usd", fx.toDouble())
            put("total_usd", money(totalUsd))
            put("total_local", money(totalUsd * fx))
            put("gas_low", gasLow)
            put("gas_threshold", gasThreshold.toPlainString())
            put("assets", buildJsonArray {
                for (t in walletTokens) add(buildJsonObject {
                    val usd = balance(t.symbol) * t.usdPerUnit
                    put("symbol", t.symbol)
                    put("name", t.name)
                    put("balance", balance(t.symbol).stripTrailingZeros().toPlainString())
                    put("decimals", t.decimals)
                    put("usd_per_unit", t.usdPerUnit.toPlainString())
                    put("usd_value", money(usd))
                    put("local_value", money(usd * fx))
                    put("is_gas", t.isGas)
                    put("gas_low", t.isGas && gasLow)
                })
            })
            put("transactions", buildJsonArray {
                for (tx in history.asReversed()) add(buildJsonObject {
                    put("id", tx.id)
                    put("kind", tx.kind)
                    put("currency", tx.currency)
                    put("amount", tx.amount.stripTrailingZeros().toPlainString())
                    put("address", tx.address)
                    put("txid", tx.txid)
                    put("status", tx.status)
                    put("created_at", tx.createdAt)
                })
            })
            put("prices_updated_at", Instant.now().toString())
        }
    }
}

private val wallets: MutableMap<Player, Wallet> = Collections.synchronizedMap(WeakHashMap())

/** The player's wallet, opened on first use. */
fun wallet(player: Player): Wallet = wallets.getOrPut(player) { Wallet(player) }

private const val BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

fun base58(bytes: ByteArray): String {
    var n = BigInteger(1, bytes)
    val out = StringBuilder()
    val radix = BigInteger.valueOf(58)
    while (n.signum() > 0) {
        val (q, r) = n.divideAndRemainder(radix)
        out.append(BASE58[r.toInt()])
        n = q
    }
    bytes.takeWhile { it.toInt() == 0 }.forEach { _ -> out.append('1') }
    return out.reverse().toString()
}

private fun plausibleEmail(email: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)

/** Registers the wallet and recovery e-mail endpoints on [standIn]. */
fun walletRoutes(standIn: BackendStandIn) {
    standIn.route("GET", "/api/wallet/overview/") { call ->
        // The hold tier and multiplier come from the game (GameRoutes), from the UAS held.
        json(200, JsonObject(wallet(call.player!!).overview(call.request.requestUrl?.queryParameter("currency").orEmpty()) + standIn.game.hold(call.player!!)))
    }
    standIn.route("POST", "/api/wallet/withdraw/") { call ->
        val w = wallet(call.player!!)
        val refused = w.withdraw(call.str("currency").orEmpty().uppercase(), call.str("to").orEmpty(), call.str("amount")?.toBigDecimalOrNull())
        if (refused != null) detail(400, refused)
        else json(200, buildJsonObject { put("ok", true); put("tx_id", w.history.last().id); put("status", "queued") })
    }
    standIn.route("POST", "/api/recovery/email/request/") { call ->
        val w = wallet(call.player!!)
        val email = call.str("email").orEmpty().trim()
        if (!plausibleEmail(email)) return@route json(400, buildJsonObject { put("ok", false); put("error", "Invalid email address") })
        synchronized(w) {
            val already = w.recoveryVerified && w.recoveryEmail.equals(email, ignoreCase = true)
            if (!already) {
                // A new address waits for its link to be opened (GET /api/recovery/email/verify/?token=...).
                w.recoveryEmail = email
                w.recoveryVerified = false
                w.recoveryToken = UUID.randomUUID().toString()
            }
            json(200, buildJsonObject {
                put("ok", true); put("sent", !already); put("already_verified", already); put("email", email)
            })
        }
    }
    standIn.route("GET", "/api/recovery/email/status/") { call ->
        val w = wallet(call.player!!)
        synchronized(w) {
            json(200, buildJsonObject {
                put("ok", true); put("verified", w.recoveryVerified); put("email", w.recoveryEmail)
                put("masked_email", w.recoveryEmail.replace(Regex("(?<=.).(?=[^@]*@)"), "*"))
            })
        }
    }
    // The link the e-mail carries; opening it verifies the address.
    standIn.route("GET", "/api/recovery/email/verify/", open = true) { call ->
        val token = call.request.requestUrl?.queryParameter("token")
        val w = synchronized(wallets) { wallets.values.firstOrNull { it.recoveryToken.isNotEmpty() && it.recoveryToken == token } }
            ?: return@route detail(404, "Unknown or used link")
        synchronized(w) { w.recoveryVerified = true; w.recoveryToken = "" }
        json(200, buildJsonObject { put("ok", true); put("verified", true) })
    }
}
