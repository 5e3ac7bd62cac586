package app.share

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.leaderboard.ScreenLambda
import com.selnovo.wordrush.R

/**
 * The share-card screen (route "share_card"): the controller's newest card drawn as an image, shown with its caption,
 * the six share targets and Save (ScreenLambda kind 4). [onBack] leaves it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareCardScreen(onBack: () -> Any?, vm: ShareViewModel) {
    val context = LocalContext.current
    // Reading the delegated value here recomposes the screen each time the store's card flow
    // emits.
    val card by vm.store.card.collectAsState()
    // Keyed on card, this state is reset to the new card whenever the flow emits a different one,
    // so changes made through it last only until then.
    val cardState = remember(card) { mutableStateOf(card) }
    // The bitmap is redrawn only when card changes, not on every recomposition. A null card gives
    // a null bitmap, which is passed on as is.
    val bitmap = remember(card) { card?.let { renderShareCard(context, it) } }
    // The Scaffold's padding goes to the ScreenLambda body along with the bitmap, view model,
    // context and card state.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.share_card_title)) },
                navigationIcon = { IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
    ) { padding ->
        ScreenLambda(bitmap, vm, context, cardState).invoke(padding)
    }
}
