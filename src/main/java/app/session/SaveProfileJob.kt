/*
 * Checks and saves the player's public profile through the API, moving profileState from editing
 * to busy and then to saved or to an error. A shown flag needs a country code before any request
 * is sent.
 */
package app.session

import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.PlayerProfileReq

private class SaveProfileJob(private val viewModel: SupportViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val current = viewModel.profileState.value
        val code = current.countryCode
        // A visible flag with a blank code only sets the error text and returns. No request is
        // made.
        if (current.flagVisible && code.isBlank()) {
            viewModel.profileState.value = current.copy(error = viewModel.appCtx.getString(R.string.settings_country_required))
            return
        }
        // Sets busy and clears any earlier error. current still holds the values from before busy
        // was set.
        viewModel.profileState.value = current.copy(busy = true, error = "")
        runCatching {
            viewModel.api.updatePlayerProfile(
                viewModel.tokens.authorizationHeader(),
                PlayerProfileReq(current.displayName.trim(), code, current.flagVisible)
            )
        }.onSuccess { updated ->
            viewModel.profileState.value = PublicProfileUi(updated.displayName, updated.countryCode, updated.flagVisible, saved = true)
        }.onFailure {
            // On failure the entered values from current stay in the form, busy is cleared and the
            // save-failed text is shown.
            viewModel.profileState.value = current.copy(busy = false, error = viewModel.appCtx.getString(R.string.settings_save_failed))
        }
    }
}

/** Saves the public profile (the job above). */
internal suspend fun SupportViewModel.saveProfileJob() = SaveProfileJob(this)()
