package pagesections

import dalvorix.PageConfig

/**
 * The lowercase "it" in name is kept exactly as written.
 */
object BuyItAgainScreen : PageConfig(
    name = "Buy it Again"
)
