// androidx.navigation names as app/graph's merged lambdas use them.
package M1

import androidx.navigation.NavOptions

typealias NavController = androidx.navigation.NavController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder

/** The navOptions { } builder as the compiled lambdas fill it (MappingFunction kinds 0 and 1). */
class NavOptionsBuilder {
    var launchSingleTop = false
    var popUpToId = -1
    var popUpToRoute: String? = null
    var inclusive = false
    var saveState = false

    fun build(): NavOptions = NavOptions.Builder().setLaunchSingleTop(launchSingleTop).let {
        if (popUpToRoute != null) it.setPopUpTo(popUpToRoute, inclusive, saveState) else it.setPopUpTo(popUpToId, inclusive, saveState)
    }.build()
}
