package app.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * A route asked for while the app was still signing in (DuelEventHandler kind 1): once a destination other than "auth"
 * is shown, it navigates to [route] (unless already there) and removes itself.
 */
class RouteRedirectListener(private val route: String) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val current = destination.route ?: return
        if (current == "auth") return
        controller.removeOnDestinationChangedListener(this)
        if (current != route) controller.navigate(route)
    }
}
