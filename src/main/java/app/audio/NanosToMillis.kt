/*
 * Converts frame nanoseconds to whole milliseconds by truncating, so 16,666,667 ns gives 16.
 */
package app.audio

internal class NanosToMillis : (Long) -> Long {
    override fun invoke(p1: Long) = p1 / 1_000_000L
}
