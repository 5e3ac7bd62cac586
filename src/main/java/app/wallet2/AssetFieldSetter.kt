/*
 * Click handler that writes the asset's symbol (mode 0, non-null asset required) or its balance
 * (any other mode, empty with no asset) into holder.
 */
package app.wallet2

import androidx.compose.runtime.MutableState
import com.selnovo.wordrush.core.network.WalletAsset

class AssetFieldSetter(
    private val asset: WalletAsset?,
    private val holder: MutableState<String>,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> holder.value = asset!!.symbol
            else -> holder.value = asset?.balance ?: ""
        }
    }
}
