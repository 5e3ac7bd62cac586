// navigation-compose and okhttp calls in their compiled form, as app/graph makes them.
package V5

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** navigation-compose's NavGraphBuilder.composable(route) { entry -> content }. */
object NavGraphBuilderCall {
    @JvmStatic
    fun composable(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }
}

/** okhttp's MediaType.get(string). */
object MediaTypeCall {
    @JvmStatic
    fun get(mediaType: String): MediaType = mediaType.toMediaType()
}
