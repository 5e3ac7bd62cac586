// Stand-ins for compose-foundation types that the library keeps internal, as the legacy text-input fragments
// (app/duel/TextInputSessionJob, EventPumpJob, LocalToScreenAdapter) call them: AndroidLegacyPlatformTextInputServiceAdapter
// (its current request and its stylus-handwriting trigger, made on first use where stylus handwriting is
// supported), LegacyTextInputMethodRequest (the request a session publishes, built from the view, its
// local-to-screen transform and the input-method manager; the text-field editing behind its input connection is the
// library's own and no fragment reaches it, so it hands the view's plain connection), LegacyAdaptingPlatformTextInput-
// ModifierNode (its layout coordinates) and the empty frame callback of `withFrameMillis {}` (FrameCallbacks.empty).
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

class LegacyPlatformTextInputServiceAdapter {
    var currentRequest: LegacyTextInputMethodRequest? = null
    private var trigger: MutableSharedFlow<Unit>? = null

    fun stylusHandwritingTrigger(): MutableSharedFlow<Unit>? {
        trigger?.let { return it }
        if (!D.StylusHandwriting.isStylusHandwritingSupported) return null
        return MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST).also { trigger = it }
    }
}

class LegacyTextInputMethodRequest(val view: View, val localToScreen: (Matrix) -> Unit, val inputMethodManager: InputMethodManagerImpl) : PlatformTextInputMethodRequest {
    override fun createInputConnection(outAttributes: EditorInfo): InputConnection = BaseInputConnection(view, false)
}

class LegacyAdaptingPlatformTextInputModifierNode {
    val layoutCoordinates: MutableState<LayoutCoordinates?> = mutableStateOf(null)
}

object FrameCallbacks {
    val empty: (Long) -> Unit = {}
}
