// firebase-components names (ExecutorProvider, TaskHandler).
package G3

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

typealias Qualified<T> = com.google.firebase.components.Qualified<T>

/** ComponentFactory as the compiled factories implement it: they create from the container's calls. */
interface CompiledComponentFactory : ComponentFactory<Any?> {
    fun create(container: G0.ComponentContainerCalls): Any?

    override fun create(container: ComponentContainer): Any? = create(G0.ComponentContainerCalls(container))
}
