/*
 * Singleton PageConfig for "PickUp", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object PickUpPage : PageConfig(
    name = "PickUp",
    properties = mapOf("screenType" to "Accelerated Edit Pickup"),
)
