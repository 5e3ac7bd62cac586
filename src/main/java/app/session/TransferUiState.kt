/*
 * UI state for requesting a device transfer code; a new request sets busy and clears error and
 * linked, and its result replaces the whole value.
 */
package app.session

data class TransferUiState(
    val code: String = "",
    val expiresIn: Int = 0,
    val busy: Boolean = false,
    val error: String = "",
    val linked: Boolean = false,
)
