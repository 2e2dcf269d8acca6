package pagesections

import dalvorix.PageConfig

/**
 * The lowercase "it" in screenName is kept exactly as written.
 */
object BuyItAgainScreen : PageConfig(
    screenName = "Buy it Again"
)
