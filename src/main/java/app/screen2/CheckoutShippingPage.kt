/*
 * Singleton PageConfig for checkout shipping, carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object CheckoutShippingPage : PageConfig(
    name = "Checkout - Shipping",
    properties = mapOf("screenType" to "Accelerated Shipping Address"),
)
