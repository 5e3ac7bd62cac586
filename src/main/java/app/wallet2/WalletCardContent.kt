/*
 * Draws the withdrawal card: asset chips that pick the selected symbol, the available balance with
 * its converted fiat value, an address field with clear, paste and scan actions, an amount field
 * with a Max shortcut, and a withdraw button. All input lives in MutableState objects owned by the
 * caller, so reading them here triggers recomposition on change and the handlers write back to
 * them. Any edit, clear or paste of the address resets addrErrorState, and only the send handler
 * sets it.
 */
package app.wallet2

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R
import com.selnovo.wordrush.core.network.WalletAsset
import com.selnovo.wordrush.core.network.WalletOverviewResp

@Composable
fun ColumnScope.WalletCardContent(
    asset: WalletAsset?,
    overview: WalletOverviewResp?,
    assets: List<WalletAsset>,
    selectedAssetId: MutableState<String>,
    toInput: MutableState<String>,
    addrErrorState: MutableState<String?>,
    context: Context,
    scanLauncher: ActivityResultLauncher<String>,
    scanPrompt: String,
    actionLabel: String,
    amountInput: MutableState<String>,
    invalidAddressMsg: String,
    keyboard: SoftwareKeyboardController?,
    onSend: SendFunction
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(R.string.reports),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per asset, in list order; an empty list leaves the row empty.
            for (a in assets) {
                // A chip counts as selected when its symbol equals the stored value, so
                // selectedAssetId holds a symbol.
                val selected = selectedAssetId.value == a.symbol
                FilterChip(
                    selected = selected,
                    onClick = remember(selectedAssetId, a) { AssetFieldSetter(a, selectedAssetId, 0) },
                    label = { Text(a.symbol) }
                )
            }
        }
        // With no asset the balance reads "0", followed by the selected symbol, e.g. "0 ETH".
        val available = (asset?.balance ?: "0") + " " + selectedAssetId.value
        // A missing or non-numeric usdValue counts as 0.0.
        val totalUsdVal = asset?.usdValue?.toDoubleOrNull() ?: 0.0
        // Without an overview the rate is 1.0 and the label is USD, so the USD value is shown
        // unchanged.
        val fxRate = overview?.fxToUsd ?: 1.0
        val currency = overview?.currency ?: "USD"
        // Converts USD into the display currency, e.g. 12.5 at fxToUsd 0.9 gives 11.25.
        val fiat = totalUsdVal * fxRate
        Text(
            text = "Available: $available  ·  ${formatCurrency(currency, fiat)}",
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(R.string.create_report),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
        // Any edit clears the error; isError and supportingText both follow addrErrorState, so a
        // non-null message turns the field red and shows the message under it.
        OutlinedTextField(
            value = toInput.value,
            onValueChange = {
                toInput.value = it
                addrErrorState.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
            placeholder = { Text("Address") },
            trailingIcon = {
                if (toInput.value.isNotEmpty()) {
                    // The clear icon appears only while there is text, and clearing resets the
                    // error as well.
                    IconButton(onClick = {
                        toInput.value = ""
                        addrErrorState.value = null
                    }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            supportingText = { addrErrorState.value?.let { Text(it) } },
            isError = addrErrorState.value != null,
            maxLines = 3,
            minLines = 2
        )
        // Both buttons have weight 1f, so they split the row width evenly.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Fills the address field from the clipboard
            OutlinedButton(
                onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val pasted = clipboard.primaryClip?.getItemAt(0)?.coerceToText(context)?.toString()
                    if (pasted != null) {
                        // Only the first clip item is read, as text and trimmed; when no text is
                        // obtained, the field and the error stay as they are.
                        toInput.value = pasted.trim()
                        addrErrorState.value = null
                    }
                },
                modifier = Modifier.weight(1f)
            ) {
                Text("Paste")
            }
            // Launches with scanPrompt as the input.
            Button(
                onClick = { scanLauncher.launch(scanPrompt) },
                modifier = Modifier.weight(1f)
            ) {
                // The label and the launcher's input both come from the caller; the scan result
                // arrives wherever scanLauncher was registered.
                Text(actionLabel)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The amount is stored exactly as typed, with no numeric check at this point.
            OutlinedTextField(
                value = amountInput.value,
                onValueChange = { amountInput.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Amount") },
                singleLine = true
            )
            // The Max handler is remembered per asset, and with no asset it empties the amount
            // field.
            Spacer(modifier = Modifier.width(8.dp))
            // Puts the whole balance of the selected asset into the amount field
            TextButton(onClick = remember(asset) { AssetFieldSetter(asset, amountInput, 1) }) {
                Text("Max")
            }
        }
        // A new SendClickAction is built on every recomposition; the button is enabled only when
        // both fields are non-empty, and spaces alone count as text.
        Button(
            onClick = SendClickAction(
                invalidAddressMsg,
                context,
                keyboard,
                onSend,
                toInput,
                addrErrorState,
                selectedAssetId,
                amountInput
            ),
            modifier = Modifier.fillMaxWidth(),
            enabled = toInput.value.isNotEmpty() && amountInput.value.isNotEmpty()
        ) {
            // The label follows the selected chip, e.g. "Withdraw ETH".
            Text("Withdraw ${selectedAssetId.value}")
        }
        Text(
            text = "Withdrawals enter a queue and settle on-chain in seconds. Track progress in History.",
            style = MaterialTheme.typography.bodySmall
        )
    }
}
