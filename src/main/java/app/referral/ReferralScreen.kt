/*
 * Shows the referral screen by collecting the view model's referral and error flows as Compose
 * state, starting the load once on entry, and drawing a back-arrow top bar over a ScreenLambda
 * body.
 */
package app.referral

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.leaderboard.ScreenLambda
import app.share.ShareViewModel
import com.selnovo.wordrush.R

/**
 * The referral screen (route "referral"): loads GET /api/referral/me/ on entry and shows the code with copy and
 * share, and the invite counts (ScreenLambda kind 1). [onBack] leaves it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(onBack: () -> Any?, vm: ShareViewModel) {
    val context = LocalContext.current
    // The State objects themselves go to ScreenLambda, so the body reads the current values and
    // recomposes when a new referral or error arrives.
    val referral = vm.referral.collectAsState()
    val error = vm.referralError.collectAsState()
    val clipboard = LocalClipboardManager.current
    // Keyed on Unit, the load runs once each time the screen enters composition, not on
    // recomposition. Leaving the route and returning starts it again.
    LaunchedEffect(Unit) { vm.loadReferral() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.referral_title)) },
                navigationIcon = { IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
    ) { padding ->
        ScreenLambda(referral, error, context, clipboard, 1).invoke(padding)
    }
}
