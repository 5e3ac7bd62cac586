// Room names the MultiInstanceCallbackList fragment (Room's MultiInstanceInvalidationService callback list) uses: the
// AIDL callback under its short name, and the service's client-name table, which Room keeps internal (read through
// its compiled accessor).
package invalidation

import androidx.room.MultiInstanceInvalidationService

typealias MultiInstanceInvalidationCallback = androidx.room.IMultiInstanceInvalidationCallback

@Suppress("UNCHECKED_CAST")
val MultiInstanceInvalidationService.clientNames: MutableMap<Int, String>
    get() = MultiInstanceInvalidationService::class.java.getMethod("getClientNames\$room_runtime_release")
        .invoke(this) as MutableMap<Int, String>
