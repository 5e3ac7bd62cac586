// ComponentContainer as the compiled firebase factories call it (ExecutorProvider, TaskHandler).
package G0

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified

class ComponentContainerCalls(val container: ComponentContainer) {
    fun <T> get(qualified: Qualified<T>): T = container.get(qualified)
}
