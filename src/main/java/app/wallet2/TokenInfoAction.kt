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
    /**
     * Ignores the incoming changedFlags; passes the stored changed value with bit 0 set, through
     * the composable lambda below, on every call.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        // The composable runs on the given composer through a composable lambda, which is a (Composer, Int)
        // function once compiled.
        val content: @androidx.compose.runtime.Composable () -> Unit = {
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
        )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed or 1)
    }
}
