// Coil's EventListener companion as app.messaging.TaskHandler's no-argument kind (EventListener.Factory.NONE) reads
// it: d is EventListener.NONE.
package N5

object n_2 {
    @JvmField
    val d: coil.EventListener = coil.EventListener.NONE
}
