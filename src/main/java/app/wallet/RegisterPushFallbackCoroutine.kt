/*
 * Makes the same push-registration call as RegisterPushCoroutine, sending the token and the
 * default locale's language.
 */
package app.wallet

import com.selnovo.wordrush.core.network.PushRegisterReq
import java.util.Locale

class RegisterPushFallbackCoroutine(
    private val owner: AccountViewModel,
    private val token: String,
) {
    /**
     * Returns normally whether or not the request succeeds.
     */
    suspend fun run() {
    // Failures are ignored.
    runCatching {
        owner.api.registerPush(
            token = owner.tokenStore.authorizationHeader(),
            body = PushRegisterReq(token = token, language = Locale.getDefault().language),
        )
    }
    }
}
