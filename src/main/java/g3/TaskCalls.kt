// gms tasks as the merged app.messaging.TaskHandler implements and reads them (see map/g7.md §3): a_2 is
// OnCompleteListener (a = onComplete), c_2 is Continuation (g = then), n_2 the completed task (its lock a, complete c,
// canceled d, result e, exception f, fields of the library's private Task implementation, read here through Task),
// f is RuntimeExecutionException.
package g3

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

typealias f = com.google.android.gms.tasks.RuntimeExecutionException

class n_2(val task: Task<*>) {
    val a: Any get() = task
    val c: Boolean get() = task.isComplete
    val d: Boolean get() = task.isCanceled
    val e: Any? get() = if (task.isSuccessful) task.result else null
    val f: Exception? get() = task.exception
}

interface a_2 : OnCompleteListener<Any?> {
    fun a(task: n_2)

    override fun onComplete(task: Task<Any?>) = a(n_2(task))
}

interface c_2 : Continuation<Any?, Any?> {
    fun g(task: n_2): Any?

    override fun then(task: Task<Any?>): Any? = g(n_2(task))
}
