package app.duel

import C.InitializeRequestCallback
import E.InputMethodManagerImpl
import E.LegacyAdaptingPlatformTextInputModifierNode
import E.LegacyPlatformTextInputServiceAdapter
import E.LegacyTextInputMethodRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y0.PlatformTextInputSession

// Builds the request for the platform view, publishes it on the session while input runs and clears it afterwards.
class TextInputSessionJob(
    private val platformInput: PlatformTextInputSession,
    private val onCreate: InitializeRequestCallback?,
    private val session: LegacyPlatformTextInputServiceAdapter,
    private val node: LegacyAdaptingPlatformTextInputModifierNode,
) {
    suspend fun run(scope: CoroutineScope) {
        val view = platformInput.view
        val inputMethodManager = InputMethodManagerImpl(view)
        val request = LegacyTextInputMethodRequest(platformInput.view, LocalToScreenAdapter(node), inputMethodManager)
        // The pump is a child of the caller's scope, so it is not stopped by the finally below.
        if (D.StylusHandwriting.isStylusHandwritingSupported) {
            scope.launch { EventPumpJob(session, inputMethodManager).run() }
        }
        // onCreate sees the request before the session publishes it.
        onCreate?.invoke(request)
        session.currentRequest = request
        // The finally clears session.currentRequest even on an exception or cancellation, so no stale request
        // is left behind.
        try {
            platformInput.startInputMethod(request)
        } finally {
            session.currentRequest = null
        }
    }
}
