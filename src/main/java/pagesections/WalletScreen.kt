package pagesections

import dalvorix.PageConfig

/**
 * Singleton object whose only argument is the one-word screenName.
 */
object WalletScreen : PageConfig(
    screenName = "Wallet"
)
