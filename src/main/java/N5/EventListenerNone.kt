// Coil's EventListener companion as app.messaging.TaskHandler's no-argument kind (EventListener.Factory.NONE) reads
// it.
package N5

object EventListeners {
    @JvmField
    val NONE: coil.EventListener = coil.EventListener.NONE
}
