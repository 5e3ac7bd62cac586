package app.duel

import C.InitializeRequestCallback
import E.C_2
import E.g_2
import E.w_2
import E.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y0.PlatformTextInputSession

// Builds the request for the platform view, publishes it on the session while input runs and clears it afterwards.
class TextInputSessionJob(
    private val platformInput: PlatformTextInputSession,
    private val onCreate: InitializeRequestCallback?,
    private val session: g_2,
    private val node: y_2,
) {
    suspend fun run(scope: CoroutineScope) {
        val view = platformInput.view
        val inputMethodManager = w_2(view)
        val request = C_2(platformInput.view, LocalToScreenAdapter(node), inputMethodManager)
        // The pump is a child of the caller's scope, so it is not stopped by the finally below.
        if (D.e_2.a) {
            scope.launch { EventPumpJob(session, inputMethodManager).run() }
        }
        // onCreate sees the request before the session publishes it.
        onCreate?.invoke(request)
        session.c = request
        // The finally clears session.c even on an exception or cancellation, so no stale request
        // is left behind.
        try {
            platformInput.startInputMethod(request)
        } finally {
            session.c = null
        }
    }
}
