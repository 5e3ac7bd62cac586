// Short names of compose-ui's platform package that recovered files use (see map/g6.md).
package y0

typealias d0_2 = androidx.compose.ui.platform.ClipboardManager
