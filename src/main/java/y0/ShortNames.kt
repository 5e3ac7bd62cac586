// Short names of compose-ui's platform package that recovered files use (see map/g3.md, map/g6.md).
package y0

/** The text-input session a PlatformTextInputModifierNode establishes (view, startInputMethod). */
typealias P_2 = androidx.compose.ui.platform.PlatformTextInputSession

typealias d0_2 = androidx.compose.ui.platform.ClipboardManager
