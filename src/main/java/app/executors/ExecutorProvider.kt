/*
 * Builds factory objects that, when asked to create a component, look up an Executor in the given
 * container under a qualifier chosen by an integer kind, and return what executorDispatcher makes
 * of it. Each create call does a fresh lookup, so the result follows whatever the container holds
 * at that moment. The companion holds four prebuilt factories, for kinds 0 to 3, which callers
 * share instead of constructing their own.
 */
package app.executors

import D5.executorDispatcher
import F3.Background
import F3.Blocking
import F3.Lightweight
import F3.UiThread
import G0.ComponentContainerCalls
import G3.CompiledComponentFactory
import G3.Qualified
import java.util.concurrent.Executor

class ExecutorProvider(private val kind: Int) : CompiledComponentFactory {
    /**
     * The cast to Executor throws ClassCastException if the container holds another type under the
     * chosen qualifier, and nothing here catches it.
     */
    override fun create(container: ComponentContainerCalls): Any {
        // Kinds 0, 1 and 2 each pick their own qualified executor, and every other value falls
        // back to the UiThread one. blockingProvider relies on that fallback with kind 3.
        val exec: Executor = when (kind) {
            0 -> container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
            1 -> container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
            2 -> container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
            else -> container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        }
        return executorDispatcher(exec)
    }

    companion object {

        @JvmField
        val ioProvider: ExecutorProvider = ExecutorProvider(0)

        @JvmField
        val cpuProvider: ExecutorProvider = ExecutorProvider(1)

        @JvmField
        val uiProvider: ExecutorProvider = ExecutorProvider(2)

        @JvmField
        val blockingProvider: ExecutorProvider = ExecutorProvider(3)
    }
}
