/*
 * Wraps Android's MeasurementManager callback API in suspend functions. Each method suspends,
 * hands the manager a direct executor and a ContinuationReceiver over its continuation as the
 * result callback, and resumes only when that callback delivers a result, so callers can await
 * registration, deletion or status calls in sequence.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * getSystemService returns null where the measurement service is unavailable, and the !! then
     * throws NullPointerException during construction.
     */
    private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

    /**
     * No cancellation handler is registered, so cancelling the caller ends the wait but does not
     * stop the manager's pending request.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?): Unit =
        suspendCancellableCoroutine { cont ->
            manager.registerSource(uri, inputEvent, androidx.credentials.DirectExecutor(), ContinuationReceiver(cont))
        }

    suspend fun registerTrigger(uri: Uri): Unit =
        suspendCancellableCoroutine { cont ->
            manager.registerTrigger(uri, androidx.credentials.DirectExecutor(), ContinuationReceiver(cont))
        }

    suspend fun deleteRegistrations(request: DeletionRequest): Unit =
        suspendCancellableCoroutine {
            manager.deleteRegistrations(request, androidx.credentials.DirectExecutor(), ContinuationReceiver(it))
        }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest): Unit =
        suspendCancellableCoroutine {
            manager.registerWebSource(request, androidx.credentials.DirectExecutor(), ContinuationReceiver(it))
        }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest): Unit =
        suspendCancellableCoroutine {
            manager.registerWebTrigger(request, androidx.credentials.DirectExecutor(), ContinuationReceiver(it))
        }

    /**
     * Resumes with the Int status the manager delivers; its meaning follows MeasurementManager's
     * status constants.
     */
    suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(androidx.credentials.DirectExecutor(), ContinuationReceiver(cont))
        }
}
