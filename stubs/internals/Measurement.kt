// Stand-ins for play-services-measurement internals (com.google.android.gms.measurement.internal, obfuscated, with no
// public form) as async.TaskCallable kinds 1, 2 and 3 call them, kept in memory: the measurement service around its
// core (MeasurementCore: b0() ensures it is set up, g(package) the consent stored for a package, c its SQLite store,
// H(package) the stored consent settings, i(appMetadata) the app's record whose g() is its app instance id, c().p the
// warning log, q(store) the check that a component exists), the store (MeasurementStore: B0(key) reads what is stored
// under a key), AppMetadata (package name, consent string), consent settings (ConsentSettings, ConsentType) and the
// answer parcel (ConsentAnswer).
package c3

import java.util.UUID

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE }

/** Consent per type; a type is granted unless denied. */
class ConsentSettings(private val denied: Set<ConsentType>) {
    fun i(type: ConsentType): Boolean = type !in denied

    companion object {
        /** Parses a consent string such as "G101" ("G1", then per type '1' granted, '0' denied, '-' unset). */
        @JvmStatic
        fun c(source: Int, consent: String?): ConsentSettings {
            val flags = if (consent != null && consent.startsWith("G1")) consent.substring(2) else ""
            return ConsentSettings(ConsentType.values().filterIndexed { i, _ -> flags.getOrNull(i) == '0' }.toSet())
        }
    }
}

class AppMetadata(@JvmField val packageName: String, @JvmField val consentString: String?)

class ConsentAnswer(@JvmField val a: Any?)

class MeasurementStore {
    val rows = HashMap<String, Any?>()

    fun B0(key: String): Any? = rows[key]
}

class MeasurementCore(@JvmField val c: MeasurementStore?) {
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

    fun H(packageName: String): ConsentSettings = ConsentSettings.c(100, consents[packageName])

    fun i(appMetadata: AppMetadata): App = records.getOrPut(appMetadata.packageName) { App(UUID.randomUUID().toString()) }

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

class MeasurementService(@JvmField val c: MeasurementCore)
