/*
 * Checks that each executor factory builds an ExecutorCoroutineDispatcher over the executor it
 * takes from its container. The container serves one executor per Firebase concurrency qualifier
 * and throws for deferred and set lookups. Comparisons by identity show each dispatcher wraps the
 * container's executor itself rather than an executor of its own.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.util.concurrent.Executor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.junit.Assert.assertSame
import org.junit.Test

class ExecutorProviderTest {
    /**
     * associate keeps the list's order, which the destructuring of values in the test relies on;
     * each executor runs its command inline on the calling thread.
     */
    private val executors: Map<Any, Executor> = listOf(Background::class.java, Lightweight::class.java, Blocking::class.java, UiThread::class.java)
        .associate<Class<out Annotation>, Any, Executor> { Qualified.qualified(it, Executor::class.java) to Executor { command -> command.run() } }

    private val container = object : ComponentContainer {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getProvider(qualified: Qualified<T>) = Provider { executors[qualified] as T }
        override fun <T> getDeferred(qualified: Qualified<T>): Deferred<T> = throw UnsupportedOperationException()
        override fun <T> setOfProvider(qualified: Qualified<T>): Provider<Set<T>> = throw UnsupportedOperationException()
    }

    /**
     * Creates the factory's product through the container and returns the executor behind the
     * dispatcher for the identity checks.
     */
    private fun dispatcherOf(factory: ComponentFactory<*>) = (factory.create(container) as ExecutorCoroutineDispatcher).executor

    @Test
    fun eachFactoryWrapsItsQualifiedExecutor() {
        val (background, lightweight, blocking, ui) = executors.values.toList()
        assertSame(background, dispatcherOf(ExecutorProvider.ioProvider))
        assertSame(lightweight, dispatcherOf(ExecutorProvider.cpuProvider))
        assertSame(blocking, dispatcherOf(ExecutorProvider.uiProvider))
        assertSame(ui, dispatcherOf(ExecutorProvider.blockingProvider))
        // A factory constructed with kind 7 must wrap the same UiThread executor.
        assertSame(ui, dispatcherOf(ExecutorProvider(7)))
    }
}
