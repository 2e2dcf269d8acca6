package app.screen2

import dalvorix.PageConfig

/**
 * This screenType value uses a Sheet prefix, not the Accelerated one.
 */
object PromoCodesPage : PageConfig(
    pageName = "Promo Codes",
    metadata = mapOf("screenType" to "Sheet Promo Code"),
)
