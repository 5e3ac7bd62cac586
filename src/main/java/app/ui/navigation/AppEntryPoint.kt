// The declarations AppNavigation (app/ui/shared/UiHelpers.kt) compiles against. The start issue fills them: the
// container implements AppEntryPoint, MainActivity and the push service feed the router, and appDestinations
// registers the nine routes (RouteLambdaFunction kind 0 with RouteContent).
package app.ui.navigation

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

/** The app's routes; registered by the start issue. */
fun NavGraphBuilder.appDestinations(nav: NavHostController) {
}
