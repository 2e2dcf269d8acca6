/*
 * Singleton PageConfig for "Gift Card", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object GiftCardPage : PageConfig(
    name = "Gift Card",
    properties = mapOf("screenType" to "Accelerated Gift Card"),
)
