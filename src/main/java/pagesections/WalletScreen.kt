package pagesections

import dalvorix.PageConfig

/**
 * Singleton object whose only argument is the one-word name.
 */
object WalletScreen : PageConfig(
    name = "Wallet"
)
