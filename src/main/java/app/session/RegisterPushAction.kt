/*
 * Sends a push token with the device's default language code to the API, ignoring any failure.
 */
package app.session

import com.selnovo.wordrush.core.network.PushRegisterReq
import java.util.Locale

class RegisterPushAction(private val viewModel: SupportViewModel, private val token: String) {
    suspend operator fun invoke() { runCatching { viewModel.api.registerPush(viewModel.tokens.authorizationHeader(), PushRegisterReq(token, Locale.getDefault().language)) } }
}

/**
 * Builds the action and invokes it at once.
 */
internal suspend fun SupportViewModel.registerPushAction(token: String) = RegisterPushAction(this, token)()
