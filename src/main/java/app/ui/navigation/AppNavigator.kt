package app.ui.navigation

/** What the settings screen's top bar asks of navigation: go back. */
fun interface AppNavigator {
    fun navigateUp()
}
