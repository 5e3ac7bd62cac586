// Stand-in for compose-ui's AndroidComposeView.onRequestFocusForOwner (private; SwapTileReference's last kind is its
// function reference): a compose view asked for focus takes it, unless it or a child has it already, in the Android
// direction of the focus move (down when none) from the previously focused rectangle.
package stubs.compose

import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect

fun onRequestFocusForOwner(view: View, focusDirection: FocusDirection?, previouslyFocusedRect: Rect?): Boolean {
    if (view.isFocused || view.hasFocus()) return true
    val direction = when (focusDirection) {
        FocusDirection.Next -> View.FOCUS_FORWARD
        FocusDirection.Previous -> View.FOCUS_BACKWARD
        FocusDirection.Left -> View.FOCUS_LEFT
        FocusDirection.Right -> View.FOCUS_RIGHT
        FocusDirection.Up -> View.FOCUS_UP
        else -> View.FOCUS_DOWN
    }
    val rect = previouslyFocusedRect?.let {
        android.graphics.Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt())
    }
    return view.requestFocus(direction, rect)
}
