package app.audio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier

/** The coin particles of [state], drawn over the whole screen and moved every frame. */
@Composable
fun ParticleDots(state: ParticleState) {
    val ticker = produceState(0L, state) { ParticleUpdateLoop(state) }
    Canvas(Modifier.fillMaxSize(), onDraw = CanvasDrawer(state, ticker))
}
