// Stand-ins for compose-ui types the library keeps private, as the Z fragments use them: ComposedModifier (the
// element Modifier.composed makes, materialized from its factory; Z/NotComposedFilter tests elements for it) and SessionMutex's
// Session (the job a session runs in and the value its initializer made; Z/WithSessionCancellingPrevious.kt swaps them).
package Z

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Job

open class ComposedModifier(val factory: @Composable Modifier.() -> Modifier) : Modifier.Element

class Session(val job: Job, val value: Any?)
