// kotlinx.coroutines names that app/queue and app/executors use.
package D5

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

typealias ThreadContextElement = kotlinx.coroutines.ThreadContextElement<*>

/** ExecutorCoroutineDispatcherImpl(executor) (internal): the public form is executor.asCoroutineDispatcher(). */
fun executorDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
