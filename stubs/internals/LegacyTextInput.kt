// Stand-ins for compose-foundation types that the library keeps internal, as the legacy text-input fragments
// (app/duel/TextInputSessionJob, EventPumpJob, LocalToScreenAdapter) call them: AndroidLegacyPlatformTextInputServiceAdapter
// (g_2: its current request, c, and its stylus-handwriting trigger, i(), made on first use where stylus handwriting is
// supported), LegacyTextInputMethodRequest (C_2: the request a session publishes, built from the view, its
// local-to-screen transform and the input-method manager; the text-field editing behind its input connection is the
// library's own and no fragment reaches it, so it hands the view's plain connection), LegacyAdaptingPlatformTextInput-
// ModifierNode (y_2: its layout coordinates, d) and the empty frame callback of `withFrameMillis {}` (a_2.b).
package E

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class g_2 {
    var c: C_2? = null
    private var trigger: MutableSharedFlow<Unit>? = null

    fun i(): MutableSharedFlow<Unit>? {
        trigger?.let { return it }
        if (!D.e_2.a) return null
        return MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST).also { trigger = it }
    }
}

class C_2(val view: View, val localToScreen: (Matrix) -> Unit, val inputMethodManager: w_2) : PlatformTextInputMethodRequest {
    override fun createInputConnection(outAttributes: EditorInfo): InputConnection = BaseInputConnection(view, false)
}

class y_2 {
    val d: MutableState<LayoutCoordinates?> = mutableStateOf(null)
}

object a_2 {
    val b: (Long) -> Unit = {}
}
