package pagesections

import dalvorix.PageConfig

/**
 * Besides the name, this passes properties holding a single screenType entry.
 */
object PromoCodesScreen : PageConfig(
    name = "Promo Codes",
    properties = mapOf("screenType" to "Regular Promo Code")
)
