// Short names of androidx.navigation that app/graph's merged lambdas use (see map/g6.md).
package M1

import androidx.navigation.NavOptions

typealias x_2 = androidx.navigation.NavController
typealias v_2 = androidx.navigation.NavGraphBuilder

/**
 * The navOptions { } builder as the compiled lambdas fill it (MappingFunction kinds 0 and 1): b launchSingleTop,
 * d the popUpTo destination id, e the popUpTo route, f inclusive, g saveState.
 */
class B_2 {
    var b = false
    var d = -1
    var e: String? = null
    var f = false
    var g = false

    fun build(): NavOptions = NavOptions.Builder().setLaunchSingleTop(b).let {
        if (e != null) it.setPopUpTo(e, f, g) else it.setPopUpTo(d, f, g)
    }.build()
}
