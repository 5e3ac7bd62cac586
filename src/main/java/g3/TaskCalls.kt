// gms tasks as the merged app.messaging.TaskHandler implements and reads them: CompleteListener is
// OnCompleteListener, TaskContinuation is Continuation, CompletedTask the completed task (its lock, complete and
// canceled flags, result and exception, fields of the library's private Task implementation, read here through Task).
package g3

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

typealias RuntimeExecutionException = com.google.android.gms.tasks.RuntimeExecutionException

class CompletedTask(val task: Task<*>) {
    val lock: Any get() = task
    val isComplete: Boolean get() = task.isComplete
    val isCanceled: Boolean get() = task.isCanceled
    val result: Any? get() = if (task.isSuccessful) task.result else null
    val exception: Exception? get() = task.exception
}

interface CompleteListener : OnCompleteListener<Any?> {
    fun onTaskComplete(task: CompletedTask)

    override fun onComplete(task: Task<Any?>) = onTaskComplete(CompletedTask(task))
}

interface TaskContinuation : Continuation<Any?, Any?> {
    fun thenTask(task: CompletedTask): Any?

    override fun then(task: Task<Any?>): Any? = thenTask(CompletedTask(task))
}
