/*
 * Singleton PageConfig for "Promo Codes", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object PromoCodesPage : PageConfig(
    name = "Promo Codes",
    properties = mapOf("screenType" to "Sheet Promo Code"),
)
