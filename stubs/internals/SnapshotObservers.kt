// Stand-in for compose-runtime's private snapshot globals that app.messaging.TaskHandler's removeApplyObserver (the
// dispose of Snapshot.registerApplyObserver's handle) reads: b is the global lock, g the list of apply observers.
package X

object n_2 {
    @JvmField
    val b = Any()

    @JvmField
    var g: List<Any?> = emptyList()
}
