package app.fn

import kotlin.jvm.internal.Lambda

/** Shared instance of `() -> Nothing?` — cached singleton. */
object NullReturningFunction : Lambda<Any?>(0), () -> Any? {
    /**
     * Always returns null, so one shared instance serves every caller.
     */
    override fun invoke(): Nothing? = null
}
