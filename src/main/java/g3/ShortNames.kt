// Short names of gms tasks (play-services-tasks).
package g3

typealias e_2 = com.google.android.gms.tasks.OnSuccessListener<Any?>
