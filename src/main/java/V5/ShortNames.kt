// Short names of navigation-compose and okhttp that app/graph uses (see map/g6.md).
package V5

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** navigation-compose's NavGraphBuilder.composable(route) { entry -> content }. */
object l_2 {
    @JvmStatic
    fun r(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }
}

/** okhttp's MediaType.get(string). */
object d_2 {
    @JvmStatic
    fun z(mediaType: String): MediaType = mediaType.toMediaType()
}
