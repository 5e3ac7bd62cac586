package app.share

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.security.AuthTokenStore
import com.selnovo.wordrush.core.network.ReferralMeResp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.api.WordRushApi

/** The share-card and referral screens' view model: the newest share card, and the player's referral data. */
class ShareViewModel(context: Context, private val api: WordRushApi, private val tokens: AuthTokenStore, controller: AnalyticsTracker) : ViewModel() {
    /**
     * Exposes the tracker's state as is; nothing is held here.
     */
    val state = controller.card

    /** The share-card controller; the share-card screen shows its newest card. */
    val store = controller

    private val referralFlow = MutableStateFlow<ReferralMeResp?>(null)
    private val referralErrorFlow = MutableStateFlow<String?>(null)
    val referral: StateFlow<ReferralMeResp?> = referralFlow.asStateFlow()
    val referralError: StateFlow<String?> = referralErrorFlow.asStateFlow()

    /** GET /api/referral/me/: the code and counts, or the error text (earlier data stays). */
    fun loadReferral(): Job = viewModelScope.launch {
        referralErrorFlow.value = null
        runCatching { api.getReferral(tokens.authorizationHeader()) }
            .onSuccess { referralFlow.value = it }
            .onFailure { referralErrorFlow.value = it.message ?: "Load failed" }
    }
}
