/*
 * Singleton PageConfig for guest-flow add-pickup, carrying one screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object GuestFlowAddPickupPage : PageConfig(
    name = "Guest Flow - Add Pickup",
    properties = mapOf("screenType" to "Guest Flow Add Pickup Sheet"),
)
