package app.permission

import android.content.Context

/**
 * What runs once a requested permission is granted.
 */
fun interface GrantedAction {
    fun run(ctx: Context)
}
