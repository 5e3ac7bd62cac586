package app.security

import D4.l_2
import W1.c_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import coil.decode.ImageSources

// Initialisers selected by mode: secure token prefs, opening the privacy page, and image sources.
internal class AppLazyFactory(private val context: Context, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val mk = l_2(context)
                mk.l()
                c_2.a(context, "wordrush_secure", mk.f())
            }
            1 -> {
                val baseUrl = "https://backend.example/"
                // The trailing slash, then any "/api" suffix, are stripped before the privacy path
                // is appended.
                val privacyUrl = baseUrl.trimEnd('/').removeSuffix("/api") + "/wordrush/privacy/"
                runCatching {
                    // NEW_TASK is needed because this context need not be an Activity. A launch
                    // failure is swallowed.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                Unit
            }
            2 -> ImageSources.a(context)
            else -> ImageSources.b(context)
        }
    }
}
