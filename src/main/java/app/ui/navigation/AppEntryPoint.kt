// What AppNavigation (app/ui/shared/UiHelpers.kt) reaches: the container (app.graph.AppGraph) implements
// AppEntryPoint, MainActivity feeds the router, and appDestinations registers the nine routes.
package app.ui.navigation

import app.graph.RouteLambdaFunction
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.MutableSharedFlow

/** Deep links waiting to be opened (wordrush://...), collected by AppNavigation. */
class DeepLinkRouter {
    val pendingLinks = MutableSharedFlow<String?>(extraBufferCapacity = 8)
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun deepLinkRouter(): DeepLinkRouter
}

/** The app's nine routes, each showing its RouteContent (RouteLambdaFunction kind 0). */
fun NavGraphBuilder.appDestinations(nav: NavHostController) {
    RouteLambdaFunction(nav, 0).invoke(this)
}
