/*
 * Singleton PageConfig for "Order Confirmation", carrying one screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object OrderConfirmationPage : PageConfig(
    name = "Order Confirmation",
    properties = mapOf("screenType" to "New Order Confirmation"),
)
