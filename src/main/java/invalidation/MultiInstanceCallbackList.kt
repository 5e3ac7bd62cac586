/*
 * Room invalidation callback list whose onCallbackDied removes the dead client's entry from the
 * service's clientNames, keyed by the cookie cast to Int.
 */
package invalidation

import android.os.RemoteCallbackList
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.MultiInstanceInvalidationService

class MultiInstanceCallbackList(
    val service: MultiInstanceInvalidationService
) : RemoteCallbackList<IMultiInstanceInvalidationCallback>() {

    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        service.clientNames.remove(cookie as Int)
    }
}
