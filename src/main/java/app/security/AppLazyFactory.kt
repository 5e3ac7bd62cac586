/*
 * Chooses by mode what a Kotlin lazy initialiser yields: mode 0 gives encrypted preferences under
 * an AES-256-GCM master key, mode 1 opens the privacy page in a viewer and returns Unit, and any
 * other mode gives the cache directory, created if missing.
 */
package app.security

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

// Initialisers selected by mode: secure token prefs, opening the privacy page, and image sources.
internal class AppLazyFactory(private val context: Context, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val mk = MasterKey.Builder(context)
                mk.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                EncryptedSharedPreferences.create(context, "wordrush_secure", mk.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            }
            1 -> {
                val baseUrl = "https://backend.example/"
                // A base ending in /api/ loses both its trailing slash and /api before the privacy
                // path is added; the base shown only loses its slash.
                val privacyUrl = baseUrl.trimEnd('/').removeSuffix("/api") + "/wordrush/privacy/"
                // A failed launch, for example when no app can view the link, is swallowed.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                Unit
            }
            // Coil's cache-directory factories: the context's cache directory, created if missing.
            2 -> context.cacheDir.apply { mkdirs() }
            else -> context.cacheDir.apply { mkdirs() }
        }
    }
}
