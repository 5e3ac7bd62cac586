/*
 * Immutable state with busy, signed-out and deleted flags, error and result text, and an integer
 * result event.
 */
package app.session

data class DangerUiState(
    val busy: Boolean = false,
    val signedOut: Boolean = false,
    val deleted: Boolean = false,
    val error: String = "",
    val resultMessage: String = "",
    val resultEvent: Int = 0,
) {
    /**
     * signedOut and deleted are kept, but resultMessage and resultEvent go back to their defaults.
     */
    fun copyWith(busy: Boolean, error: String) = DangerUiState(busy, signedOut, deleted, error)
}
