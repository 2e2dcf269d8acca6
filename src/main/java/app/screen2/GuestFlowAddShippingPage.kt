/*
 * Singleton PageConfig for guest-flow add-shipping, carrying one screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object GuestFlowAddShippingPage : PageConfig(
    name = "Guest Flow - Add Shipping",
    properties = mapOf("screenType" to "Guest Flow Add Shipping Address Sheet"),
)
