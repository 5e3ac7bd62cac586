// Stand-ins for play-services-measurement internals (com.google.android.gms.measurement.internal, obfuscated, with no
// public form) as async.TaskCallable kinds 1, 2 and 3 call them, kept in memory: the measurement service (q0_2) around
// its core (y1_2: b0() ensures it is set up, g(package) the consent stored for a package, c its SQLite store, H(package)
// the stored consent settings, i(appMetadata) the app's record whose g() is its app instance id, c().p the warning
// log, q(store) the check that a component exists), the store (h_2: B0(key) reads what is stored under a key),
// AppMetadata (C1_2: package name a_3, consent string y), consent settings (z0, ConsentType y0_2) and the answer
// parcel (f).
package c3

import java.util.UUID

enum class y0_2 { AD_STORAGE, ANALYTICS_STORAGE }

/** Consent per type; a type is granted unless denied. */
class z0(private val denied: Set<y0_2>) {
    fun i(type: y0_2): Boolean = type !in denied

    companion object {
        /** Parses a consent string such as "G101" ("G1", then per type '1' granted, '0' denied, '-' unset). */
        @JvmStatic
        fun c(source: Int, consent: String?): z0 {
            val flags = if (consent != null && consent.startsWith("G1")) consent.substring(2) else ""
            return z0(y0_2.values().filterIndexed { i, _ -> flags.getOrNull(i) == '0' }.toSet())
        }
    }
}

class C1_2(@JvmField val a_3: String, @JvmField val y: String?)

class f(@JvmField val a: Any?)

class h_2 {
    val rows = HashMap<String, Any?>()

    fun B0(key: String): Any? = rows[key]
}

class y1_2(@JvmField val c: h_2?) {
    /** Consent strings stored per package. */
    val consents = HashMap<String, String>()
    private val records = HashMap<String, App>()
    private val log = Log()
    var ready = false
        private set

    fun b0() {
        ready = true
    }

    fun g(packageName: String): String? = consents[packageName]

    fun H(packageName: String): z0 = z0.c(100, consents[packageName])

    fun i(appMetadata: C1_2): App = records.getOrPut(appMetadata.a_3) { App(UUID.randomUUID().toString()) }

    fun c(): Log = log

    class App(private val appInstanceId: String) {
        fun g(): String = appInstanceId
    }

    class Log {
        @JvmField
        val p = Level()
    }

    class Level {
        val lines = ArrayList<String>()

        fun c(message: String) {
            lines += message
        }
    }

    companion object {
        @JvmStatic
        fun q(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

class q0_2(@JvmField val c: y1_2)
