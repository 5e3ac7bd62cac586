// androidx.activity's ActivityResultCallback as the merged app.messaging.TaskHandler implements it: d is
// onActivityResult.
package e

import androidx.activity.result.ActivityResultCallback

interface b_2 : ActivityResultCallback<Any?> {
    fun d(o: Any?)

    override fun onActivityResult(result: Any?) = d(result)
}
