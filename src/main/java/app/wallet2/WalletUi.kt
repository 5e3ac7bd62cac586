/*
 * Immutable snapshot of the wallet screen, replaced through copy as loading, sending and recovery
 * progress.
 */
package app.wallet2

import com.selnovo.wordrush.core.network.WalletOverviewResp

data class WalletUi(
    val overview: WalletOverviewResp?,
    val loading: Boolean,
    val sending: Boolean,
    val recoverySending: Boolean,
    val recoveryEmail: String,
    val recoveryVerified: Boolean,
    val message: String?,
    val retry: (() -> Unit)?,
)
