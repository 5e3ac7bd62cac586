// Compose foundation's lazy list scope, as RouteLambdaFunction kind 6 uses it.
package x

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
