// Stand-in for compose-ui's AndroidComposeView.onRequestFocusForOwner (private; SwapTileReference's last kind is its
// function reference): a compose view asked for focus takes it, unless it or a child has it already, in the Android
// direction of the focus move (down when none) from the previously focused rectangle. Like the library's method, it
// calls ViewGroup's requestFocus non-virtually (the library's super call), not the compose view's own override.
package stubs.compose

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

private val viewGroupRequestFocus = MethodHandles.privateLookupIn(ViewGroup::class.java, MethodHandles.lookup()).findSpecial(
    ViewGroup::class.java, "requestFocus",
    MethodType.methodType(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, android.graphics.Rect::class.java),
    ViewGroup::class.java,
)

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
    return viewGroupRequestFocus.invokeWithArguments(view, direction, rect) as Boolean
}
