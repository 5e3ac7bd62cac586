/*
 * Holds the auth phase, optional error text and link-option flag.
 */
package app.wallet

data class AuthState(
    val phase: AuthPhase,
    val error: String?,
    val showLinkOption: Boolean,
)
