/*
 * Saves push-notification preferences. The chosen value is shown at once and is replaced by the
 * server's copy on success.
 */
package app.session

import com.selnovo.wordrush.core.network.PushPrefs

private class SavePushPrefsJob(private val viewModel: SupportViewModel, private val prefs: PushPrefs) : suspend () -> Unit {
    override suspend fun invoke() {
        // Set before the request. On failure this local value stays and no error is reported.
        viewModel.pushPrefsState.value = prefs
        runCatching {
            viewModel.api.updatePushPrefs(viewModel.tokens.authorizationHeader(), prefs)
        }.onSuccess { saved -> viewModel.pushPrefsState.value = saved }
    }
}

internal suspend fun SupportViewModel.savePushPrefsJob(prefs: PushPrefs) = SavePushPrefsJob(this, prefs)()
