/*
 * Bundles many small one-shot actions into a single () -> Any? type. Each instance keeps two
 * untyped values and a kind, and invoke casts the values as that kind needs. Most kinds act for
 * their effect and return Unit or the result of the call they make. Kinds 12 onward return the
 * value computed by a serialization helper. The two values are read at invoke time, not when the
 * object is built, so any state change in between is seen.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.audio.CoinBurstPlayer
import app.audio.SoundEffect
import app.duel2.DuelState
import app.leaderboard.CountryScope
import app.lobby.GameViewModel
import app.lobby.LangTileSpec
import com.journeyapps.barcodescanner.ScanOptions
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.ReferralMeResp
import com.selnovo.wordrush.core.network.WalletHistoryItem
import com.selnovo.wordrush.features.wallet.PortraitCaptureActivity
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializerStandIn
import kotlinx.serialization.internal.ObjectSerializerStandIn

/** Parameterless callbacks over two captured values; [kind] selects the action. */
internal class WalletAction(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : () -> Any? {
    /**
     * This constructor swaps its arguments: toNull becomes first and toEmpty becomes second. Kind 11
     * therefore sets toEmpty to "" and toNull to null.
     */
    constructor(toEmpty: MutableState<*>, toNull: MutableState<*>) : this(toNull, 11, toEmpty)

    override fun invoke(): Any? = when (kind) {
        // The code is read from state before the coroutine is launched, so it verifies the value
        // present when the action ran, even if the field changes later. The job runs in the view
        // model's scope.
        0 -> { val code = (second as MutableState<String>).value; (first as AccountViewModel).viewModelScope.launch { (first as AccountViewModel).verifyCode(code) }; Unit }
        1 -> (first as ClipboardManager).setText(AnnotatedString((second as DuelState).code))
        2 -> {
            (first as GameViewModel).sound.playSound(SoundEffect.JACKPOT_FANFARE, 1.0f)
            (second as CoinBurstPlayer).play(80)
            Unit
        }
        // Passes only the tile's id to the callback, not the tile itself.
        3 -> (first as Function1<Any?, Unit>).invoke((second as LangTileSpec).id)
        4 -> (first as Function1<CountryScope, Unit>).invoke(second as CountryScope)
        5 -> (first as ClipboardManager).setText(AnnotatedString((second as ReferralMeResp).code))
        6 -> {
            val ctx = first as Context
            val resp = second as ReferralMeResp
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, resp.shareText)
            // The chooser title comes from the app's resources, while the shared text comes from
            // the response.
            val title = ctx.getString(R.string.referral_share_chooser)
            ctx.startActivity(Intent.createChooser(intent, title))
            Unit
        }
        7 -> (first as Function1<SoundEffect, Unit>).invoke(second as SoundEffect)
        // The flag is cleared before the callback runs, so the callback already sees false.
        8 -> (second as MutableState<Any?>).also { it.value = false }.let { (first as Function0<Unit>).invoke() }
        9 -> {
            val item = first as WalletHistoryItem
            val ctx = second as Context
            // runCatching discards any failure, such as no app being able to open the link, so the
            // action does nothing instead of crashing.
            runCatching {
                val url = "https://solscan.io/tx/" + item.txid
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            Unit
        }
        10 -> {
            val launcher = first as ActivityResultLauncher<ScanOptions>
            val prompt = second as String
            // Limits scanning to QR codes, turns off the beep, locks the orientation and uses
            // PortraitCaptureActivity as the scanning screen. The result comes back to the caller
            // through the launcher.
            val options = ScanOptions()
            options.setDesiredBarcodeFormats("QR_CODE")
            options.setPrompt(prompt)
            options.setBeepEnabled(false)
            options.setOrientationLocked(true)
            options.setCaptureActivity(PortraitCaptureActivity::class.java)
            launcher.launch(options)
            Unit
        }
        11 -> {
            (second as MutableState<String>).value = ""
            (first as MutableState<String?>).value = null
            Unit
        }
        // From here on the return value is the helper's result, not Unit. Argument order differs
        // by kind: first is a String in kinds 12 and 14 but the serializer in kind 13.
        12 -> kotlinx.serialization.SealedClassSerializerStandIn.descriptor(first as String, second as kotlinx.serialization.SealedClassSerializerStandIn)
        13 -> EnumSerializerStandIn.descriptor(first as EnumSerializerStandIn, second as String)
        14 -> ObjectSerializerStandIn.descriptor(first as String, second as ObjectSerializerStandIn)
        15 -> kotlinx.serialization.json.internal.JsonNamesMapLambdas.deserializationNamesMap(first as SerialDescriptor, second as kotlinx.serialization.json.Json)
        else -> kotlinx.serialization.json.internal.JsonNamesMapLambdas.serializationNames(first as SerialDescriptor, second as kotlinx.serialization.json.JsonNamingStrategy)
    }
}
