package pagesections

import dalvorix.PageConfig

/**
 * Only screenName is given; other PageConfig parameters use their defaults.
 */
object StoreLocatorScreen : PageConfig(
    screenName = "Store Locator"
)
