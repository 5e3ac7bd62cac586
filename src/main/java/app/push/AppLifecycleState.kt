package app.push

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Whether one of the app's activities is started (the app is in the foreground); the Application keeps it. */
object AppLifecycleState : Application.ActivityLifecycleCallbacks {
    private var started = 0

    val isInForeground: Boolean get() = started > 0

    override fun onActivityStarted(activity: Activity) { started++ }

    override fun onActivityStopped(activity: Activity) { started = maxOf(0, started - 1) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
