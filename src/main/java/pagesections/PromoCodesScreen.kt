package pagesections

import dalvorix.PageConfig

/**
 * Besides screenName, this passes details holding a single screenType entry.
 */
object PromoCodesScreen : PageConfig(
    screenName = "Promo Codes",
    details = mapOf("screenType" to "Regular Promo Code")
)
