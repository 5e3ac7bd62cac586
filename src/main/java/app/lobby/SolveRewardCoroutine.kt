/*
 * Claims the first-solve reward, then refreshes the wallet overview. If the claim throws, nothing
 * else happens. A granted reward sets rewardGranted to true, and the wallet is fetched in the
 * default locale's currency.
 */
package app.lobby

import com.selnovo.wordrush.core.network.WalletOverviewResp
import java.util.Currency
import java.util.Locale

class SolveRewardCoroutine(
    @JvmField val viewModel: GameViewModel,
) {
    suspend fun run() {
        val rewardResult = runCatching {
            viewModel.django.claimFirstSolveReward(viewModel.tokens.authorizationHeader())
        }
        if (rewardResult.isFailure) {
            return
        }
        if (rewardResult.getOrThrow().granted) {
            viewModel.rewardGranted.value = true
        }
        // A failed wallet fetch leaves walletOverview unchanged.
        runCatching {
            // Currency.getInstance throws for locales that have no currency, so USD is used as the
            // fallback.
            val currency = try {
                Currency.getInstance(Locale.getDefault()).currencyCode
            } catch (t: Throwable) {
                "USD"
            }
            val token = viewModel.tokens.authorizationHeader()
            viewModel.django.getWalletOverview(token, currency)
        }.onSuccess { wallet: WalletOverviewResp ->
            viewModel.walletOverview.value = wallet
        }
    }
}
