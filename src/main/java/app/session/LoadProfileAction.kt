/*
 * Fetches push preferences and the public profile from the API into the view model's state, then
 * reloads tickets and copies the loaded sound settings into their states.
 */
package app.session

class LoadProfileAction(private val viewModel: SupportViewModel) {
    /**
     * Each API call sits in runCatching, so a failed request leaves its state unchanged and later
     * steps still run.
     */
    suspend operator fun invoke() { val prefsResult = runCatching { viewModel.api.pushPrefs(viewModel.tokens.authorizationHeader()) }; if (prefsResult.isSuccess) viewModel.pushPrefsState.value = prefsResult.getOrThrow(); val profileResult = runCatching { viewModel.api.playerProfile(viewModel.tokens.authorizationHeader()) }; if (profileResult.isSuccess) { val profile = profileResult.getOrThrow(); viewModel.profileState.value = PublicProfileUi(displayName = profile.displayName, countryCode = profile.countryCode, flagVisible = profile.flagVisible, saved = true) }; viewModel.loadTickets(); with(viewModel.sound) { loadSettings(); viewModel.soundPackState.value = soundPack; viewModel.musicEnabledState.value = musicEnabled; viewModel.musicVolumeState.value = musicVolume }
    }
}
