// Short names of firebase-annotations' executor qualifiers (ExecutorProvider; see map/g7.md §3).
package F3

typealias a_2 = com.google.firebase.annotations.concurrent.Background
typealias b_2 = com.google.firebase.annotations.concurrent.Blocking
typealias c_2 = com.google.firebase.annotations.concurrent.Lightweight
typealias d_2 = com.google.firebase.annotations.concurrent.UiThread
