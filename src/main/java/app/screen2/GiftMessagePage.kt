/*
 * Singleton PageConfig for "Gift Message", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object GiftMessagePage : PageConfig(
    name = "Gift Message",
    properties = mapOf("screenType" to "Accelerated Gift Message"),
)
