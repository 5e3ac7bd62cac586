// androidx.activity's ActivityResultCallback as the merged app.messaging.TaskHandler implements it: onResult takes each
// result.
package e

import androidx.activity.result.ActivityResultCallback

interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(o: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
