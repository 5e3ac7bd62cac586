/*
 * Checks MeasurementClient against the platform MeasurementManager on a Robolectric host without
 * AdServices. The status call and three request calls pass straight to the manager, and its
 * results or errors come back. A final test drives ContinuationReceiver by hand. It shows that a
 * result resumes the coroutine, that a later error is ignored, and that an error alone is rethrown
 * from the suspending call.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerParams
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.net.Uri
import android.os.OutcomeReceiver
import androidx.test.core.app.ApplicationProvider
import app.outcome.ContinuationReceiver
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest {
    @Test
    fun theApiStatusIsThePlatformManagers() {
        val client = MeasurementClient(ApplicationProvider.getApplicationContext())
        // On this host the platform reports the API as disabled, and the client returns that value
        // unchanged.
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED, runBlocking { client.getMeasurementApiStatus() })
    }

    @Test
    fun deletionsAndWebRegistrationsGoToThePlatformManager() {
        val client = MeasurementClient(ApplicationProvider.getApplicationContext())
        val uri = Uri.parse("https://ads.example/register")
        // Suspend lambdas let one loop run the same error check on each call.
        val calls = listOf(
            suspend { client.deleteRegistrations(DeletionRequest.Builder().build()) },
            suspend { client.registerWebSource(WebSourceRegistrationRequest.Builder(listOf(WebSourceParams.Builder(uri).build()), uri).build()) },
            suspend { client.registerWebTrigger(WebTriggerRegistrationRequest.Builder(listOf(WebTriggerParams.Builder(uri).build()), uri).build()) },
        )
        // The host has no AdServices: each call ends with the platform manager's own error.
        for (call in calls) assertEquals("Unable to find the service", runCatching { runBlocking { call() } }.exceptionOrNull()?.message)
    }

    @Test
    fun theReceiverResumesOnceWithTheResultOrTheError() {
        val result = runBlocking {
            suspendCancellableCoroutine<Int> { cont ->
                val receiver: OutcomeReceiver<Int, Exception> = ContinuationReceiver(cont)
                receiver.onResult(7)
                // This arrives after the result. The coroutine has already resumed with 7, so the
                // result stands and nothing is thrown.
                receiver.onError(IllegalStateException("late"))
            }
        }
        assertEquals(7, result)
        val error = runCatching {
            runBlocking {
                suspendCancellableCoroutine<Any> { cont ->
                    val receiver: OutcomeReceiver<Any, Exception> = ContinuationReceiver(cont)
                    // The error resumes the coroutine with the exception, so runBlocking rethrows
                    // it with its message intact.
                    receiver.onError(SecurityException("denied"))
                }
            }
        }.exceptionOrNull()
        assertEquals("denied", error?.message)
    }
}
