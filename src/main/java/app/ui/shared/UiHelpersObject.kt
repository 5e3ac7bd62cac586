package app.ui.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.SoundPack
import app.session.ButtonLabelContent
import app.session.DangerUiState
import app.session.ProfileCardBody
import app.session.PublicProfileUi
import app.session.SupportUiState
import app.session.SupportViewModel
import app.session.pushToggle
import app.ui.country.CountryItem
import app.ui.empire.invokeComposable
import app.ui.navigation.AppNavigator
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.PushPrefs
import com.selnovo.wordrush.core.network.SupportTicketResp
import java.util.Locale

/** The settings route's composables under the names the route and the restart lambdas call. */
object UiHelpers {
    /**
     * The "push_settings" route: SettingsScreen on the route's view model; [nav] goes back, [onSignedOut] runs once
     * this device is signed out or the account is deleted (the route then opens "auth").
     */
    @Composable
    fun ScreenContent(nav: () -> Any?, viewModel: SupportViewModel, onSignedOut: () -> Unit = {}) {
        val danger by viewModel.feedback.collectAsState()
        LaunchedEffect(danger.signedOut, danger.deleted) { if (danger.signedOut || danger.deleted) onSignedOut() }
        SettingsScreen(AppNavigator { nav() }, viewModel)
    }

    /** A push preference row. */
    @Composable
    fun PushPrefRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) = SwitchListRow(label, checked, onChange)

    /** Sound pack, music on/off and volume. */
    @Composable
    fun SoundSection(
        pack: SoundPack, musicOn: Boolean, volume: Float,
        onPack: (SoundPack) -> Unit, onMusicEnabled: (Boolean) -> Unit, onMusicVolume: (Float) -> Unit,
    ) = SoundSettingsSection(pack, musicOn, volume, onPack, onMusicEnabled, onMusicVolume)

    /** The public profile card: name, country, visibility, save. */
    @Composable
    fun ProfileCard(
        state: PublicProfileUi, onName: (String) -> Unit, onCountry: (String) -> Unit, onVisible: (Boolean) -> Unit, onSave: () -> Unit,
    ) {
        val countries = remember { countryItems() }
        val expanded = remember { mutableStateOf(false) }
        val selected: Any = countries.firstOrNull { it.code == state.countryCode } ?: state.countryCode
        ElevatedCard(Modifier.fillMaxWidth()) {
            ProfileCardBody(state, onName, onSave, expanded, selected, countries, { onCountry((it as CountryItem).code) }, onVisible)
        }
    }

    /** The support card and the player's tickets. */
    @Composable
    fun SupportTicketsSection(
        state: SupportUiState, tickets: List<*>, onDescription: (String) -> Unit, onCategory: (String) -> Unit, onSubmit: () -> Unit,
    ) = SupportSection(state, tickets.filterIsInstance<SupportTicketResp>(), onCategory, onDescription, onSubmit)

    /** The six push switches (PushToggleHandler kinds 0..5). */
    @Composable
    fun PushPrefsSection(viewModel: SupportViewModel, prefs: State<PushPrefs>) {
        Text(stringResource(R.string.push_prefs_title), style = MaterialTheme.typography.titleMedium)
        val labels = listOf(R.string.push_pref_reward, R.string.push_pref_reengagement, R.string.push_pref_duel_invite,
            R.string.push_pref_jackpot, R.string.push_pref_referral, R.string.push_pref_announcement)
        val p = prefs.value
        listOf(p.reward, p.reengagement, p.duelInvite, p.jackpot, p.referral, p.announcement).forEachIndexed { kind, on ->
            PushPrefRow(stringResource(labels[kind]), on, pushToggle(viewModel, prefs, kind))
        }
    }

    /** Sign out on this device (its key is revoked) and everywhere (every token of the player dies). */
    @Composable
    fun SignOutSection(viewModel: SupportViewModel, state: DangerUiState) {
        Column {
            OutlinedButton(onClick = { viewModel.revokeDevice() }, enabled = !state.busy, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings_sign_out_device))
            }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(onClick = viewModel::logoutAll, enabled = !state.busy, modifier = Modifier.fillMaxWidth()) {
                ButtonLabelContent.logoutEverywhere(this)
            }
        }
    }

    // Entries of the restart lambdas (CheckedRowContent, MusicSettingsContent, ProfileDialogContent), which pass the
    // composer themselves: each runs its composable in that composer.
    @JvmName("PushPrefRowRestart")
    fun PushPrefRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer, changed) { PushPrefRow(label, checked, onChange) }

    @JvmName("SoundSectionRestart")
    fun SoundSection(
        pack: SoundPack, musicOn: Boolean, volume: Float, onPack: (SoundPack) -> Unit, onMusicEnabled: (Boolean) -> Unit,
        onMusicVolume: (Float) -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable(composer, changed) { SoundSection(pack, musicOn, volume, onPack, onMusicEnabled, onMusicVolume) }

    @JvmName("ProfileCardRestart")
    fun ProfileCard(
        state: PublicProfileUi, onName: (String) -> Unit, onCountry: (String) -> Unit, onVisible: (Boolean) -> Unit,
        onSave: () -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable(composer, changed) { ProfileCard(state, onName, onCountry, onVisible, onSave) }

    @JvmName("SupportTicketsSectionRestart")
    fun SupportTicketsSection(
        state: SupportUiState, tickets: List<*>, onDescription: (String) -> Unit, onCategory: (String) -> Unit,
        onSubmit: () -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable(composer, changed) { SupportTicketsSection(state, tickets, onDescription, onCategory, onSubmit) }

    /** [ScreenContent] as its compiled restart lambda (ComposeAction kind 7) calls it. */
    fun ScreenContent(nav: () -> Any?, viewModel: SupportViewModel, composer: Composer, changed: Int) =
        invokeComposable(composer, changed) { ScreenContent(nav, viewModel) }
}

/** Every ISO country with its name in the default locale and its flag, by name. */
internal fun countryItems(): List<CountryItem> = Locale.getISOCountries().mapNotNull { iso ->
    val code = normalizeCountryCode(iso).ifEmpty { return@mapNotNull null }
    val name = Locale("", code).getDisplayCountry(Locale.getDefault()).ifBlank { code }
    CountryItem(code, name, code.map { String(Character.toChars(it.code + 127397)) }.joinToString(""))
}.sortedBy { it.name }
