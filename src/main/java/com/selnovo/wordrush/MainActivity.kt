package com.selnovo.wordrush

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.graph.AppGraph
import app.theme.AppTheme
import app.ui.shared.AppNavigation
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The launcher activity: the app's navigation in its theme. A deep link in the starting intent (or a later one, such
 * as a notification's tap) goes to the router that AppNavigation collects. Its component is the app's container, so
 * hiltViewModel() reaches the container's view models. An AppCompat activity, so that the app language picked with
 * AppCompatDelegate.setApplicationLocales reaches the platform.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<AppGraph> {
    override fun generatedComponent(): AppGraph = (application as WordRushApp).generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { AppNavigation() } }
        openDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openDeepLink(intent)
    }

    /** Waits until AppNavigation collects the links, then hands over the intent's link. */
    private fun openDeepLink(intent: Intent?) {
        val link = intent?.data?.toString() ?: return
        val links = generatedComponent().deepLinkRouter().pendingLinks
        lifecycleScope.launch {
            links.subscriptionCount.first { it > 0 }
            links.emit(link)
        }
    }
}
