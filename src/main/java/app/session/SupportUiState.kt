/*
 * Form state for the support screen; sentId is reset to 0 when a submit starts and set to the
 * created ticket's id on success.
 */
package app.session

data class SupportUiState(
    val description: String = "",
    val category: String = "wallet",
    val busy: Boolean = false,
    val sentId: Int = 0,
    val error: String = "",
)
