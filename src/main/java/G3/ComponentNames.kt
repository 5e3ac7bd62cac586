// Short names of firebase-components (ExecutorProvider, TaskHandler; see map/g7.md §3).
package G3

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

typealias s_2<T> = com.google.firebase.components.Qualified<T>

/** ComponentFactory as the compiled factories implement it: b(container) is create(container). */
interface f : ComponentFactory<Any?> {
    fun b(container: G0.p_2): Any?

    override fun create(container: ComponentContainer): Any? = b(G0.p_2(container))
}
