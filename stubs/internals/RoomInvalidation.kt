// The client-name table of Room's MultiInstanceInvalidationService, which the MultiInstanceCallbackList fragment (the
// service's callback list) uses and Room keeps internal (read through its compiled accessor).
package invalidation

import androidx.room.MultiInstanceInvalidationService

@Suppress("UNCHECKED_CAST")
val MultiInstanceInvalidationService.clientNames: MutableMap<Int, String>
    get() = MultiInstanceInvalidationService::class.java.getMethod("getClientNames\$room_runtime_release")
        .invoke(this) as MutableMap<Int, String>
