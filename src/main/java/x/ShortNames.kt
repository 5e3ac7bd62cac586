// Short name of compose-foundation's lazy list scope that RouteLambdaFunction kind 6 uses.
package x

typealias g_2 = androidx.compose.foundation.lazy.LazyListScope
