package app.ui.country

/** One ISO country of the profile's picker; shown as "flag name". */
data class CountryItem(val code: String, val name: String, val flag: String) {
    override fun toString() = "$flag $name"
}
