// Stand-in for compose-ui's internal MotionDurationScaleImpl as the window recomposer's animation-scale collector
// (DuelEventHandler's last kind) holds it: w0_2.a is the scale, h(value) sets its scaleFactor.
package y0

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.MotionDurationScale

class w0_2(val a: Scale = Scale()) {
    class Scale : MotionDurationScale {
        override var scaleFactor by mutableFloatStateOf(1f)

        fun h(value: Float) {
            scaleFactor = value
        }
    }
}
