// Short names of kotlinx.coroutines that app/queue and app/executors use (see map/g7.md §3).
package D5

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

typealias w0_2 = kotlinx.coroutines.ThreadContextElement<*>

/** ExecutorCoroutineDispatcherImpl(executor) (internal): the public form is executor.asCoroutineDispatcher(). */
fun T_2(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
