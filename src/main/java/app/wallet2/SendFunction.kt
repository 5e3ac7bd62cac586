/*
 * Adapts a three-string callback to WalletViewModel.withdraw, passing asset, address and amount in
 * order.
 */
package app.wallet2

class SendFunction(private val viewModel: WalletViewModel) : Function3<String, String, String, Unit> {
    override fun invoke(asset: String, address: String, amount: String) {
        viewModel.withdraw(asset, address, amount)
    }
}
