/*
 * Singleton PageConfig for checkout add-shipping, carrying one screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object CheckoutAddShippingPage : PageConfig(
    name = "Checkout - Add Shipping",
    properties = mapOf("screenType" to "Accelerated Add Shipping Address"),
)
