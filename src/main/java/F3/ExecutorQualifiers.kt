// firebase-annotations' executor qualifiers (ExecutorProvider).
package F3

/**
 * Each alias is the firebase-annotations class itself, so annotating with it applies that same
 * executor qualifier.
 */
typealias Background = com.google.firebase.annotations.concurrent.Background
typealias Blocking = com.google.firebase.annotations.concurrent.Blocking
typealias Lightweight = com.google.firebase.annotations.concurrent.Lightweight
typealias UiThread = com.google.firebase.annotations.concurrent.UiThread
