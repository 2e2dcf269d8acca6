package pagesections

import dalvorix.PageConfig

/**
 * Only name is given; other PageConfig parameters use their defaults.
 */
object StoreLocatorScreen : PageConfig(
    name = "Store Locator"
)
