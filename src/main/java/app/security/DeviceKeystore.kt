package app.security

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.SecureRandom
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * Keeps the device's Ed25519 key pair and signs payloads with it.
 * - public key: base64 raw Ed25519 public key
 * - signature:  base64 signature over the given bytes
 */
class DeviceKeystore(
    @ApplicationContext private val ctx: Context,
) {
    // Prefer encrypted prefs; null when they cannot be initialised.
    private val securePrefs by lazy {
        // Any failure is logged and yields null, so only the plain store stays in use.
        runCatching {
            val masterKey = MasterKey.Builder(ctx)
            masterKey.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            EncryptedSharedPreferences.create(
                ctx,
                "wordrush_device_key",
                masterKey.build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }.onFailure { e ->
            Log.w("DeviceKeystore", "EncryptedSharedPreferences init failed: ${e.javaClass.simpleName}: ${e.message}")
        }.getOrNull()
    }

    // Fallback store: not encrypted.
    private val plainPrefs by lazy {
        ctx.getSharedPreferences("wordrush_device_key_plain", Context.MODE_PRIVATE)
    }

    fun getPublicKeyBase64(): String {
        val kp = loadOrCreateKeyPair()
        return Base64.encodeToString(kp.publicKey, BASE64_FLAGS)
    }

    fun signBase64(message: ByteArray): String {
        val kp = loadOrCreateKeyPair()
        // The key is rebuilt from the seed on each call. The 64-byte signature encodes to 86
        // characters.
        val priv = Ed25519PrivateKeyParameters(kp.privateSeed, 0)
        val signer = Ed25519Signer()
        signer.init(true, priv)
        signer.update(message, 0, message.size)
        val sig = signer.generateSignature()
        return Base64.encodeToString(sig, BASE64_FLAGS)
    }

    /**
     * The encrypted store is read first, then the plain one. A seed found only in the plain one is
     * copied into the encrypted one, which then keeps it alone. A new seed is made only when neither
     * store has one; the plain store keeps a seed only while the encrypted one can't be had.
     */
    private fun loadOrCreateKeyPair(): Ed25519KeyPair {
        val sp = securePrefs
        val pp = plainPrefs

        // 1) Prefer secure seed if available
        val secureSeedB64 = sp?.getString("ed25519_seed_b64", null)
        // When both stores hold a seed, the encrypted one wins and the plain copy is removed.
        if (secureSeedB64 != null) {
            val kp = keyPairFromSeed(secureSeedB64)
            pp.edit()
                .remove("ed25519_seed_b64")
                .putString("ed25519_pub_b64", Base64.encodeToString(kp.publicKey, BASE64_FLAGS))
                .apply()
            return kp
        }

        // 2) Fallback seed from plain prefs
        val plainSeedB64 = pp.getString("ed25519_seed_b64", null)
        if (plainSeedB64 != null) {
            val kp = keyPairFromSeed(plainSeedB64)
            // try to mirror into secure prefs (best-effort)
            sp?.edit()
                ?.putString("ed25519_seed_b64", plainSeedB64)
                ?.putString("ed25519_pub_b64", Base64.encodeToString(kp.publicKey, BASE64_FLAGS))
                ?.apply()
            return kp
        }

        // 3) Generate a new seed ourselves
        val seed = ByteArray(32)
        SecureRandom().nextBytes(seed)

        val priv = Ed25519PrivateKeyParameters(seed, 0)
        val pub = priv.generatePublicKey().encoded

        val seedB64 = Base64.encodeToString(seed, BASE64_FLAGS)
        val pubB64 = Base64.encodeToString(pub, BASE64_FLAGS)

        // Store in the encrypted store (best-effort), in the plain one only without it
        sp?.edit()
            ?.putString("ed25519_seed_b64", seedB64)
            ?.putString("ed25519_pub_b64", pubB64)
            ?.apply()

        if (sp == null) pp.edit()
            .putString("ed25519_seed_b64", seedB64)
            .putString("ed25519_pub_b64", pubB64)
            .apply()

        return Ed25519KeyPair(privateSeed = seed, publicKey = pub)
    }

    private fun keyPairFromSeed(seedB64: String): Ed25519KeyPair {
        // Decode with the same flags used to encode. The key constructor reads 32 bytes from
        // offset 0.
        val seed = Base64.decode(seedB64, BASE64_FLAGS)
        val priv = Ed25519PrivateKeyParameters(seed, 0)
        val pub = priv.generatePublicKey().encoded
        return Ed25519KeyPair(privateSeed = seed, publicKey = pub)
    }

    /**
     * Without padding, a 32-byte seed or public key encodes to 43 characters.
     */
    companion object {
        /**
         * Capped at 64 characters.
         */
        fun deviceLabel(): String = (Build.MANUFACTURER + " " + Build.MODEL).take(64)

        // URL-safe, unpadded, single-line Base64.
        private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    }
}
