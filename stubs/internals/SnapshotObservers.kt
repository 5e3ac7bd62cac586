// Stand-in for compose-runtime's private snapshot globals that app.messaging.TaskHandler's removeApplyObserver (the
// dispose of Snapshot.registerApplyObserver's handle) reads: the global lock and the list of apply observers.
package X

object SnapshotGlobals {
    @JvmField
    val lock = Any()

    @JvmField
    var applyObservers: List<Any?> = emptyList()
}
