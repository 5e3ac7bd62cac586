package invalidation

import android.os.RemoteCallbackList
import androidx.room.MultiInstanceInvalidationService

class MultiInstanceCallbackList(
    val service: MultiInstanceInvalidationService
) : RemoteCallbackList<MultiInstanceInvalidationCallback>() {

    /**
     * Drops the dead client's name, keyed by the Int cookie it registered with.
     */
    override fun onCallbackDied(callback: MultiInstanceInvalidationCallback, cookie: Any) {
        service.clientNames.remove(cookie as Int)
    }
}
