/*
 * Registers the given push token with the server using the stored authorization header, and
 * discards any failure.
 */
package app.wallet

import com.selnovo.wordrush.core.network.PushRegisterReq
import java.util.Locale

class RegisterPushCoroutine(
    private val owner: AccountViewModel,
    private val token: String,
) {
    suspend fun run() {
    // Failures are ignored.
    runCatching {
        // Read on each run, so a locale change since launch is reflected.
        val language = Locale.getDefault().language
        owner.api.registerPush(
            token = owner.tokenStore.authorizationHeader(),
            body = PushRegisterReq(token = token, language = language),
        )
    }
    }
}
