/*
 * Passes the volume scale to sound, then reads musicVolume back into musicVolumeState, so the
 * state shows the value sound kept.
 */
package app.session

private class SetScaleJob(private val viewModel: SupportViewModel, private val scale: Float) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.sound.setMusicVolume(scale)
        viewModel.musicVolumeState.value = viewModel.sound.musicVolume
    }
}

internal suspend fun SupportViewModel.setScaleJob(scale: Float) = SetScaleJob(this, scale)()
