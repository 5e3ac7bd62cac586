// Compose UI platform types as the compiled code uses them.
package y0

/** The text-input session a PlatformTextInputModifierNode establishes (view, startInputMethod). */
typealias PlatformTextInputSession = androidx.compose.ui.platform.PlatformTextInputSession

typealias ClipboardManager = androidx.compose.ui.platform.ClipboardManager
