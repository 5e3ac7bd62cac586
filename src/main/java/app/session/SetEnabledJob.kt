/*
 * Turns music on or off. The view model's musicEnabledState is updated first, then sound gets the
 * same flag.
 */
package app.session

private class SetEnabledJob(private val viewModel: SupportViewModel, private val enabled: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.musicEnabledState.value = enabled
        viewModel.sound.setMusicEnabled(enabled)
    }
}

internal suspend fun SupportViewModel.setEnabledJob(enabled: Boolean) = SetEnabledJob(this, enabled)()
