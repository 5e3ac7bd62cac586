// gms Preconditions as R8 merged it (async.TaskCallable, app.messaging.TaskHandler); checkState takes the message
// first.
package E2

object Preconditions {
    @JvmStatic
    fun checkNotEmpty(value: String?): String = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(value)

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = com.google.android.gms.common.internal.Preconditions.checkNotNull(value)

    @JvmStatic
    fun checkState(message: Any, expression: Boolean) =
        com.google.android.gms.common.internal.Preconditions.checkState(expression, message)
}
