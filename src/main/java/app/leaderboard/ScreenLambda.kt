/*
 * Renders one of seven pieces of screen content from a single Composable function object, chosen
 * by an integer kind fixed at construction: a leaderboard rank header, a referral page body, two
 * read-only dropdown pickers, a share-image page, a wallet deposit card and a word-empire chip
 * row. The constructors differ only in parameter order and types, and each stores its arguments
 * into four untyped slots. invoke casts those slots, and the scope argument, back to the types the
 * chosen kind expects. A slot layout that does not match the kind therefore fails with a
 * ClassCastException during composition, not at construction. The scope is read as PaddingValues
 * for kinds 1 and 4 and as ExposedDropdownMenuBoxScope for kinds 2 and 3, and every other kind
 * ignores it.
 */
package app.leaderboard

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.analytics.NotificationData
import app.duel2.ShareAction
import app.picker.PickerMenuItems
import app.referral.ReferralContent
import app.session.CountryLabel
import app.session.SelectionLabel
import app.share.SaveButtonLabel
import app.share.ShareTargetAction
import app.share.ShareViewModel
import app.ui.empire.WordEmpireLambda
import app.wallet2.CopyAddressLabel
import app.wallet2.WalletClickAction
import app.wordrush.ui.ChipRow
import app.wordrush.ui2.ActionCard
import com.selnovo.wordrush.core.network.CountrySeasonRow
import com.selnovo.wordrush.core.network.ReferralMeResp
import com.selnovo.wordrush.core.network.WalletOverviewResp
import com.selnovo.wordrush.core.network.WordEmpireResp
import theme.ThemeColors

/** Composable content lambdas of several screens, selected by [caseId]. */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenLambda : @Composable (Any) -> Unit {
    /**
     * caseId picks the branch of invoke. Values 0 through 5 each have their own branch, and every
     * other value, negatives included, falls to the word-empire chip row.
     */
    val caseId: Int
    /**
     * The four slots have no fixed meaning; each branch of invoke casts them differently. For
     * example, kind 4 reads first as the notification state, second as the Context, third as the
     * bitmap and fourth as the ShareViewModel, while kind 3 reads second as the expanded flag
     * rather than a Context.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(bitmap: Bitmap?, viewModel: ShareViewModel, context: Context, shareState: MutableState<NotificationData?>) {
        // The kind is fixed at 4, and each argument goes to the slot that branch 4 casts it from.
        // That is why the bitmap lands in third and the state in first, out of parameter order.
        caseId = 4
        third = bitmap
        fourth = viewModel
        second = context
        first = shareState
    }

    /**
     * Context is stored in second and fourth in fourth, matching the slot layout of kinds 1, 2 and
     * 5. Only the parameter order separates this overload from the next one, which fills the slots
     * identically.
     */
    constructor(first: Any?, third: Any?, context: Context, fourth: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.third = third
        this.second = context
        this.fourth = fourth
    }

    /**
     * Same slot mapping as the overload above, with Context taken last instead of third. Both
     * write first, third, fourth and second from the same-named arguments, so the choice between
     * them only affects overload resolution, not the stored layout.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, context: Context, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = context
    }

    /**
     * Used when second is not a Context and fourth is a function, as in kind 3, where second holds
     * the expanded flag and fourth the onSelect callback.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Function<*>, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The Context-second layout when fourth is a function too (kinds 0 and else), which the two overloads above
     * would both accept.
     */
    constructor(first: Any?, third: Any?, context: Context, fourth: Function<*>, caseId: Int) :
        this(first, third, context, fourth as Any?, caseId)

    /** Runs a kind that ignores its scope (0, 5 and else). */
    @Composable
    operator fun invoke() = invoke(Unit)

    /**
     * Casts such as MutableState<LbState> or List<CountrySeasonRow> are unchecked: only the outer
     * type is tested at runtime. A slot holding the right container with the wrong element type
     * fails later, when a value is read, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        // The branches share no state; each reads only the slots and scope its own kind expects.
        when (caseId) {
            0 -> {
                val state = first as MutableState<LbState>
                // me is the first row flagged isMe. If no row has the flag, bestScore is null and
                // the header gets no best score.
                val me = state.value.rows.firstOrNull { it.isMe }
                val bestScore = me?.score

                // The share action exists only for a rank above zero. A rank of 0 or less passes
                // null, which leaves MyRankHeader with no share handler.
                MyRankHeader(
                    rank = state.value.youRank,
                    league = state.value.yourLeague,
                    bestScore = bestScore,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onShare = if (state.value.youRank > 0) ShareAction(
                        second as Context,
                        third as AnalyticsTracker,
                        fourth as () -> Unit,
                        state,
                        1
                    ) else
                        null
                )
            }
            1 -> {
                // The Scaffold-style padding is applied before fillMaxSize and scrolling, so the
                // scrolled content starts inside the insets, and the extra 16.dp applies inside
                // the scroll area.
                val padding = scope as PaddingValues
                val state = first as State<ReferralMeResp?>
                val error = third as State<String?>
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner shows only while neither data nor error has arrived. Once an
                    // error is set, the spinner goes away even though no data exists.
                    if (state.value == null && error.value == null) {
                        CircularProgressIndicator()
                    }
                    // The error and the content are independent lets, so if both state and error
                    // are non-null the error line and the referral content appear together.
                    error.value?.let { err ->
                        Text(
                            "⚠ $err",
                            color = MaterialTheme.colorScheme.error
                        )
                    }

                    state.value?.let {
                        // The referral content appears only once a response exists. It receives
                        // the Context and the clipboard manager from the second and fourth slots.
                        ReferralContent(it, second as Context, fourth as y0.ClipboardManager)
                    }
                }
            }
            // menuAnchor and ExposedDropdownMenu are members of ExposedDropdownMenuBoxScope, so
            // the scope must be entered with with before they can be called.
            2 -> with(scope as ExposedDropdownMenuBoxScope) {
                val expanded = third as MutableState<Boolean>
                // The field is read-only and its onValueChange does nothing. Its text is the
                // string in first, fixed at construction, so a changed selection only shows once a
                // new instance is built with the new string.
                OutlinedTextField(
                    value = first as String,
                    onValueChange = {},
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    readOnly = true,
                    label = SelectionLabel,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                )
                // expanded drives both the menu and the trailing icon. Dismissing resets it so the two
                // stay in step.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // The menu items get the selection state from fourth and the same expanded
                    // flag, so an item can both record a choice and close the menu.
                    PickerMenuItems(fourth as MutableState<String>, second as Context, expanded)
                }
            }
            3 -> with(scope as ExposedDropdownMenuBoxScope) {
                val selected = first as CountrySeasonRow?
                val expanded = second as MutableState<Boolean>
                val allCountries = third as List<CountrySeasonRow>
                val onSelect = fourth as (CountrySeasonRow) -> Unit
                // The field shows the flag and name joined by a space. For example, flagEmoji "🇫🇷"
                // with countryName "France" gives "🇫🇷 France", and a null selection leaves the
                // field empty.
                val countryText = selected?.let { "${it.flagEmoji} ${it.countryName}" } ?: ""

                OutlinedTextField(
                    value = countryText,
                    onValueChange = {},
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                    readOnly = true,
                    label = CountryLabel,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                )
                // Unlike kind 2, the rows are built here from third; an empty list gives an empty
                // menu.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // Each click calls onSelect with its row before collapsing the menu, so the
                    // callback runs while expanded is still true.
                    allCountries.forEach { value ->
                        DropdownMenuItem(
                            text = { Text("${value.flagEmoji} ${value.countryName}") },
                            onClick = {
                                onSelect(value)
                                expanded.value = false
                            }
                        )
                    }
                }
            }
            4 -> {
                val innerPadding = scope as PaddingValues
                // card drives the border and button colour, while bmp is the image itself. Both
                // come from separate slots.
                val card = first as MutableState<NotificationData?>
                val ctx = second as Context
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues = innerPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The placeholder texts show when either the card or the bitmap is missing;
                    // the preview needs both.
                    val bmp = third as Bitmap?
                    if (card.value == null || bmp == null) {
                        Spacer(Modifier.height(80.dp))
                        Text(
                            text = stringResource(2131624299),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = stringResource(2131624298),
                            fontSize = 13.sp,
                            color = Color.White.copy(alpha = 0.75f)
                        )
                    } else {
                        // Big preview card of the generated image
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(24.dp))
                                .background(ThemeColors.CardBackground)
                                .border(
                                    2.dp,
                                    Color(card.value!!.accentArgb).copy(alpha = 0.85f),
                                    RoundedCornerShape(24.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                bitmap = bmp.asImageBitmap(),
                                contentDescription = stringResource(2131624310),
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }

                        Spacer(Modifier.height(20.dp))

                        Text(
                            stringResource(2131624316),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(14.dp))

                        // Caption for the shared image, chosen by the kind of card
                        val stateNow = (fourth as ShareViewModel).store.card.value
                        val base = if (stateNow == null) {
                            ctx.getString(2131624288)
                        } else {
                            // Card type ordinals 0 through 5 each map to a caption format string.
                            // An ordinal of 6 or more throws NoWhenBranchMatchedException during
                            // composition.
                            val textRes = when (stateNow.type.ordinal) {
                                0 -> 2131624289
                                1 -> 2131624294
                                2 -> 2131624291
                                3 -> 2131624292
                                4 -> 2131624287
                                5 -> 2131624290
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The format receives the highlight and the country code. Either one,
                            // when blank, is replaced by an em dash, so a card with an empty
                            // country code still yields a full caption.
                            ctx.getString(
                                textRes,
                                if (stateNow.highlight.isBlank()) "—" else stateNow.highlight,
                                if (stateNow.countryCode.isBlank()) "—" else stateNow.countryCode
                            )
                        }
                        // The same shareText, made of the caption plus a formatted suffix, goes to
                        // every share target below and to the save button.
                        val shareText = base + ctx.getString(2131624293, ctx.getString(2131624309))

                        // Sharing to apps
                        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                            // The six cards use target indices 0 through 5 in two rows of three.
                            // Each card has weight 1f, so a row's width, minus two 8.dp spacers,
                            // is split evenly.
                            ActionCard(
                                stringResource(2131624285),
                                Color(0xFF25D366),
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 0)
                            )
                            Spacer(Modifier.width(8.dp))
                            ActionCard(
                                stringResource(2131624280),
                                Color(0xFFE1306C),
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 1)
                            )
                            Spacer(Modifier.width(8.dp))
                            ActionCard(
                                stringResource(2131624284),
                                ThemeColors.primary,
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 2)
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                            ActionCard(
                                stringResource(2131624286),
                                Color(0xFF1DA1F2),
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 3)
                            )
                            Spacer(Modifier.width(8.dp))
                            ActionCard(
                                stringResource(2131624279),
                                Color(0xFF1877F2),
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 4)
                            )
                            Spacer(Modifier.width(8.dp))
                            ActionCard(
                                stringResource(2131624281),
                                ThemeColors.accent,
                                Modifier.weight(1f),
                                onClick = ShareTargetAction(ctx, bmp, shareText, 5)
                            )
                        }

                        Spacer(Modifier.height(18.dp))
                        // The button uses index 6 with the same bitmap and text as the cards. Its
                        // colour comes from the card's accentArgb.
                        Button(
                            onClick = ShareTargetAction(ctx, bmp, shareText, 6),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            shape = RoundedCornerShape(26.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(card.value!!.accentArgb)
                            ),
                            content = SaveButtonLabel
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
            5 -> {
                // wallet may be null. Only its network is read here, and the address comes from
                // the separate fourth slot.
                val wallet = first as WalletOverviewResp?
                val ctx2 = second as Context
                // This holds the QR image. A null value skips both the image and its
                // spacer.
                val qrBitmap = third as Bitmap?
                val depositAddress = fourth as String
                Column(
                    Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The elvis operator covers both a null wallet and a null network, so either
                    // case shows Solana in the heading.
                    val network = wallet?.network ?: "Solana"
                    Text(
                        "Your $network deposit address",
                        style = MaterialTheme.typography.labelLarge
                    )
                    Text(
                        stringResource(2131624393),
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(10.dp))
                    if (qrBitmap != null) {
                        Image(
                            bitmap = qrBitmap.asImageBitmap(),
                            contentDescription = "Deposit QR",
                            modifier = Modifier
                                .size(220.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.White)
                                .padding(8.dp)
                        )
                        Spacer(Modifier.height(10.dp))
                    }

                    // An empty address shows a placeholder. The copy button below is disabled in
                    // that same case, so the click action never runs with an empty address.
                    val show = if (depositAddress.isEmpty())
                        "— generating address —" else depositAddress
                    Text(
                        text = show,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace,
                        textAlign = TextAlign.Center,
                        softWrap = true
                    )
                    Spacer(Modifier.height(10.dp))
                    // WalletClickAction receives the address captured at this composition with
                    // action index 0. A later address arrives only through a new instance.
                    Button(
                        onClick = WalletClickAction(ctx2, depositAddress, 0),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = depositAddress.isNotEmpty(),
                        content = CopyAddressLabel
                    )
                }
            }
            else -> {
                // Reached for any caseId outside 0 through 5. first must be a non-null
                // WordEmpireResp, or the cast throws.
                val summary = (first as WordEmpireResp).summary
                // The chip row gets the summary and a WordEmpireLambda built from the tracker, the
                // Context and the callback in fourth.
                ChipRow(
                    summary,
                    WordEmpireLambda(third as AnalyticsTracker, second as Context, fourth as () -> Unit)
                )
            }
        }
    }
}
