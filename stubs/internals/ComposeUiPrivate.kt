// Stand-ins for compose-ui types the library keeps private, as the Z fragments use them: ComposedModifier (l_2, the
// element Modifier.composed makes, materialized from its factory; Z/m_2 tests elements for it) and SessionMutex's
// Session (s_2: the job a session runs in, a, and the value its initializer made, b; Z/t_2 swaps them).
package Z

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.Job

open class l_2(val factory: @Composable Modifier.() -> Modifier) : Modifier.Element

class s_2(val a: Job, val b: Any?)
