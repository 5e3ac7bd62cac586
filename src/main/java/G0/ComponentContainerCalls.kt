// ComponentContainer as the compiled firebase factories call it (ExecutorProvider, TaskHandler): e(qualified) is
// get(qualified).
package G0

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified

class p_2(val container: ComponentContainer) {
    fun <T> e(qualified: Qualified<T>): T = container.get(qualified)
}
