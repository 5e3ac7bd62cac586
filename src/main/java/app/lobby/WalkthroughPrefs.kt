/*
 * Opens the app-private SharedPreferences file that holds walkthrough progress.
 */
package app.lobby

import android.content.Context
import android.content.SharedPreferences

class WalkthroughPrefs(ctx: Context) {
    val prefs: SharedPreferences = ctx.getSharedPreferences("wordrush_walkthrough", Context.MODE_PRIVATE)
}
