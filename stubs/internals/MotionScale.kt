// Stand-in for compose-ui's internal MotionDurationScaleImpl as the window recomposer's animation-scale collector
// (DuelEventHandler's last kind) holds it: scale, whose updateScaleFactor(value) sets its scaleFactor.
package y0

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.MotionDurationScale

class MotionDurationScaleImpl(val scale: Scale = Scale()) {
    class Scale : MotionDurationScale {
        override var scaleFactor by mutableFloatStateOf(1f)

        fun updateScaleFactor(value: Float) {
            scaleFactor = value
        }
    }
}
