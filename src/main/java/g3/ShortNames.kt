// gms tasks' OnSuccessListener of any result.
package g3

typealias OnSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
