package app.outcome

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

/**
 * androidx.core's Continuation.asOutcomeReceiver() as MeasurementClient builds it: resumes [cont] once,
 * with the result or the error. [T] is the result type the platform call declares.
 */
@Suppress("UNCHECKED_CAST")
class ContinuationReceiver<R, T>(cont: Continuation<R>) : OutcomeReceiver<T, Exception> {
    private val receiver = (cont as Continuation<T>).asOutcomeReceiver<T, Exception>()

    override fun onResult(result: T) = receiver.onResult(result)

    override fun onError(error: Exception) = receiver.onError(error)
}
