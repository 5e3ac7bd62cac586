// Stand-in for the host's AndroidKeyStore: Robolectric has none, and EncryptedSharedPreferences (MasterKey, Tink)
// asks JCA for KeyStore "AndroidKeyStore" and KeyGenerator "AES" from "AndroidKeyStore". This plain JCA provider
// keeps generated AES keys in memory under the KeyGenParameterSpec's alias. Tests and the run command call install().
package stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

const val ANDROID_KEY_STORE = "AndroidKeyStore"

/** Adds the provider once; replaces one left by another class loader (e.g. an earlier Robolectric sandbox). */
@Synchronized
fun install() {
    val present = Security.getProvider(ANDROID_KEY_STORE)
    if (present is AndroidKeyStoreProvider) return
    if (present != null) Security.removeProvider(ANDROID_KEY_STORE)
    Security.addProvider(AndroidKeyStoreProvider())
}

class AndroidKeyStoreProvider : Provider(ANDROID_KEY_STORE, "1.0", "In-memory stand-in for the Android keystore") {
    init {
        put("KeyStore.$ANDROID_KEY_STORE", KeyStoreStandIn::class.java.name)
        put("KeyGenerator.AES", AesKeyGeneratorStandIn::class.java.name)
    }

    companion object {
        /** The keys of the whole process, shared by every KeyStore instance of this provider. */
        val keys = ConcurrentHashMap<String, SecretKey>()
    }
}

class KeyStoreStandIn : KeyStoreSpi() {
    private val keys get() = AndroidKeyStoreProvider.keys

    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    // Like Android's keystore, entries need no password.
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineSize() = keys.size
    override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key as? SecretKey ?: throw java.security.KeyStoreException("only secret keys are kept")
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException("encoded keys are not kept")
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw UnsupportedOperationException("certificates are not kept")
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
}

/** AES key generator: init with a KeyGenParameterSpec, generateKey() stores the key under its alias. */
class AesKeyGeneratorStandIn : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun engineInit(random: SecureRandom?) =
        throw UnsupportedOperationException("init with a KeyGenParameterSpec")
    override fun engineInit(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("init with a KeyGenParameterSpec")
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec
            ?: throw java.security.InvalidAlgorithmParameterException("need a KeyGenParameterSpec")
        this.random = random
    }

    override fun engineGenerateKey(): SecretKey {
        val p = spec ?: throw IllegalStateException("not initialised")
        val size = if (p.keySize > 0) p.keySize else 256
        // A plain software AES key: any provider's "AES/GCM/NoPadding" can use it.
        val bytes = ByteArray(size / 8).also { (random ?: SecureRandom()).nextBytes(it) }
        return SecretKeySpec(bytes, "AES").also { AndroidKeyStoreProvider.keys[p.keystoreAlias] = it }
    }
}
