package app.session

class LoadProfileAction(private val viewModel: SupportViewModel) {
    /**
     * Each fetch is independent, so a failed call leaves its state unchanged and the rest still
     * runs. Sound settings load before their values are copied.
     */
    suspend operator fun invoke() { val prefsResult = runCatching { viewModel.api.pushPrefs(viewModel.tokens.authorizationHeader()) }; if (prefsResult.isSuccess) viewModel._pushPrefsState.value = prefsResult.getOrThrow(); val profileResult = runCatching { viewModel.api.playerProfile(viewModel.tokens.authorizationHeader()) }; if (profileResult.isSuccess) { val profile = profileResult.getOrThrow(); viewModel._settingsState.value = PublicProfileUi(displayName = profile.displayName, countryCode = profile.countryCode, flagVisible = profile.flagVisible, saved = true) }; viewModel.loadTickets(); with(viewModel.sound) { loadSettings(); viewModel._modeState.value = soundPack; viewModel._soundEnabledState.value = musicEnabled; viewModel._volumeState.value = musicVolume }
    }
}
