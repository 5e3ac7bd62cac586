/*
 * Holds every argument for WalletDetails and, when invoked with a Composer, calls it once with
 * those stored values and the given composer. The stored changed value, with its lowest bit set,
 * is passed through N.ComposeRuntime.updateChangedFlags.
 */
package app.wallet2

class TokenInfoAction(
    val context: android.content.Context,
    val assetAmount: Long,
    val label: String,
    val description: String,
    val mint: String,
    val primaryUrl: String,
    val explorerUrl: String?,
    val shareText: String?,
    val dexUrl: String,
    val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        WalletDetails(
            context,
            assetAmount,
            label,
            description,
            mint,
            primaryUrl,
            explorerUrl,
            shareText,
            dexUrl,
            composer,
            N.ComposeRuntime.updateChangedFlags(changed or 1),
        )
    }
}
