// Short names of Compose foundation layout that recovered files use (see map/g5.md).
package w

typealias RowScope = androidx.compose.foundation.layout.RowScope
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
