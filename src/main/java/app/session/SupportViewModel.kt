/*
 * Holds the state for a support and settings screen as a set of MutableStateFlows, each exposed
 * read-only, and turns UI events into coroutines on viewModelScope. Much of the work is done in
 * extension functions in this package that read the injected api, tokens, device, sound and appCtx
 * and write the internal flows directly, which is why those members are not private. Text edits
 * update state synchronously, while network and audio work is launched and may finish in any
 * order. On first load the screen must collect permissionRequests and report back through
 * onPermissionResult before the push token is registered.
 */
package app.session

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.SoundManager
import app.audio.SoundPack
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import com.google.firebase.messaging.FirebaseMessaging
import com.selnovo.wordrush.core.network.PushPrefs
import com.selnovo.wordrush.core.network.SupportTicketResp
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import network.api.WordRushApi

@HiltViewModel
class SupportViewModel @Inject constructor(
    val api: WordRushApi,
    val tokens: AuthTokenStore,
    val device: DeviceKeystore,
    val sound: SoundManager,
    @ApplicationContext val appCtx: Context,
) : ViewModel() {

    /**
     * Starting value; the seven arguments are positional, so their meaning follows the order of
     * PushPrefs's constructor parameters.
     */
    internal val pushPrefsState = MutableStateFlow(PushPrefs(true, true, true, true, true, false, null))
    val pushPrefs = pushPrefsState.asStateFlow()

    internal val transferState = MutableStateFlow(TransferUiState())
    val transfer = transferState.asStateFlow()

    internal val supportState = MutableStateFlow(SupportUiState())
    val support = supportState.asStateFlow()

    /**
     * Private, unlike the other flows: only loadTickets writes it, replacing the whole list with
     * the server's items.
     */
    private val ticketListState = MutableStateFlow<List<SupportTicketResp>>(emptyList())
    val ticketList = ticketListState.asStateFlow()

    internal val profileState = MutableStateFlow(PublicProfileUi())
    val profile = profileState.asStateFlow()

    internal val soundPackState = MutableStateFlow(SoundPack.CASINO)
    val soundPack = soundPackState.asStateFlow()

    internal val musicEnabledState = MutableStateFlow(true)
    val musicEnabled = musicEnabledState.asStateFlow()

    /**
     * Initial music volume of 0.22; later values go through setMusicVolume.
     */
    internal val musicVolumeState = MutableStateFlow(0.22f)
    val musicVolume = musicVolumeState.asStateFlow()

    internal val feedbackState = MutableStateFlow(DangerUiState())
    val feedback = feedbackState.asStateFlow()

    /**
     * The expression-bodied actions return the launched Job; all actions launch in viewModelScope,
     * which cancels them when the ViewModel is cleared.
     */
    fun setSoundPack(pack: SoundPack) = viewModelScope.launch { setSoundPackJob(pack) }

    fun revokeDevice() = viewModelScope.launch { revokeDeviceJob() }

    fun requestTransferCode() = viewModelScope.launch { requestTransferCodeJob() }

    fun submitSupportTicket() = viewModelScope.launch { submitSupportTicketJob() }

    /**
     * Failures are ignored and leave the previous list in place; submitSupportTicketJob calls this
     * after a successful submit so the new ticket appears.
     */
    internal suspend fun loadTickets() {
        runCatching { api.listSupportTickets(tokens.authorizationHeader()) }
            .onSuccess { ticketListState.value = it.items }
    }

    /**
     * A non-blank token cached in the wordrush_fcm prefs is sent straight away without asking
     * Firebase; otherwise the current Firebase token is fetched asynchronously and sent when it
     * arrives.
     */
    fun registerPushToken(ctx: Context) {
        val prefs = ctx.getSharedPreferences("wordrush_fcm", Context.MODE_PRIVATE)
        val cached = prefs.getString("token", null)
        if (!cached.isNullOrBlank()) {
            viewModelScope.launch { registerPushAction(token = cached) }
            return
        }
        // Firebase failures are swallowed so push registration never crashes the app.
        runCatching {
            // Only success is handled: if the token task fails, no registration happens and
            // nothing is reported.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                viewModelScope.launch { registerPushAction(token = token) }
            }
        }
    }

    fun savePushPrefs(prefs: PushPrefs) {
        viewModelScope.launch { savePushPrefsJob(prefs) }
    }

    /**
     * UNLIMITED capacity means trySend never fails for lack of room, so a request sent before the
     * screen collects is buffered rather than lost; receiveAsFlow hands each item to just one
     * collector.
     */
    private val permissionChannel = Channel<String>(Channel.UNLIMITED)

    /** Permissions the screen must ask for (notifications, before the push token is registered). */
    val permissionRequests = permissionChannel.receiveAsFlow()

    /** The screen's first load: push prefs, profile, tickets and sound settings, then the push token. */
    fun load(ctx: Context) {
        // Profile loading runs in its own coroutine, so the permission check below does not wait
        // for it.
        viewModelScope.launch { LoadProfileAction(this@SupportViewModel)() }
        // On API 33 and above notifications need a runtime grant: if it is missing the screen is
        // asked for it and registration waits for onPermissionResult; on older versions, or when
        // already granted, registration starts at once.
        if (android.os.Build.VERSION.SDK_INT >= 33 && ctx.checkSelfPermission(NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permissionChannel.trySend(NOTIFICATIONS)
        } else {
            registerPushToken(ctx)
        }
    }

    /**
     * A denial does nothing, so no push token is registered until a later grant.
     */
    fun onPermissionResult(ctx: Context, granted: Boolean) {
        if (granted) registerPushToken(ctx)
    }

    /**
     * Each profile edit clears saved and error, so an earlier success or failure message is not
     * shown for changed fields.
     */
    fun onNameChange(name: String) { profileState.value = profileState.value.copy(displayName = name, saved = false, error = "") }

    fun onCountryCodeChange(code: String) { profileState.value = profileState.value.copy(countryCode = code, saved = false, error = "") }

    fun onVisibleChange(visible: Boolean) { profileState.value = profileState.value.copy(flagVisible = visible, saved = false, error = "") }

    fun saveProfile() { viewModelScope.launch { saveProfileJob() } }

    fun submitLinkCode(code: String) { viewModelScope.launch { SubmitCodeAction(this@SupportViewModel, code)() } }

    /**
     * Changing the category or text clears any earlier error, including the blank-description one
     * set by submitSupportTicketJob.
     */
    fun onSupportCategoryChange(category: String) { supportState.value = supportState.value.copy(category = category, error = "") }

    fun onSupportMessageChange(message: String) { supportState.value = supportState.value.copy(description = message, error = "") }

    fun setMusicEnabled(enabled: Boolean) { viewModelScope.launch { setEnabledJob(enabled) } }

    fun setMusicVolume(volume: Float) { viewModelScope.launch { setScaleJob(volume) } }

    fun logoutAll() { viewModelScope.launch { RefreshSessionAction(this@SupportViewModel)() } }

    fun requestAccountDeletion() { viewModelScope.launch { deleteAccountJob() } }

    fun exportData() { viewModelScope.launch { exportDataJob() } }

    /**
     * The string equals Android's POST_NOTIFICATIONS permission name, used both for the self-check
     * and for the request sent to the screen.
     */
    private companion object {
        const val NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    }
}
