/*
 * Wraps an optional click callback; kind 0 skips it when null, while other kinds require it.
 */
package app.lobby

class ClickForwarder(private val onClick: (() -> Unit)?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onClick?.invoke()
            1 -> onClick!!.invoke()
            else -> onClick!!.invoke()
        }
    }
}
