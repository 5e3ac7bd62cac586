package app.wallet

/** A click action without arguments (the save and submit buttons of the settings cards). */
typealias WalletActionHandler = () -> Unit
