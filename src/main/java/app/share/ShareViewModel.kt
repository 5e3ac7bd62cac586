package app.share

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker

internal class ShareViewModel(controller: AnalyticsTracker) : ViewModel() {
    /**
     * Exposes the tracker's state as is; nothing is held here.
     */
    val state = controller.state
}
