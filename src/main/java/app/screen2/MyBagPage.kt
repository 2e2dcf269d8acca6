/*
 * Singleton PageConfig for "My Bag", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object MyBagPage : PageConfig(
    name = "My Bag",
    properties = mapOf("screenType" to "North Star"),
)
