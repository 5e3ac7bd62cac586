/*
 * Immutable profile state: display name, country code, flag visibility, busy and saved flags, and
 * error text.
 */
package app.session

data class PublicProfileUi(
    val displayName: String = "",
    val countryCode: String = "",
    val flagVisible: Boolean = false,
    val busy: Boolean = false,
    val saved: Boolean = false,
    val error: String = "",
) {
    /**
     * Every parameter but error defaults to the current value, so error must always be given. For
     * example, copyWith(saved = true, error = msg) keeps the name, country and flag unchanged.
     */
    fun copyWith(
        displayName: String = this.displayName,
        countryCode: String = this.countryCode,
        flagVisible: Boolean = this.flagVisible,
        busy: Boolean = this.busy,
        saved: Boolean = this.saved,
        error: String
    ): PublicProfileUi = PublicProfileUi(displayName, countryCode, flagVisible, busy, saved, error)
}
