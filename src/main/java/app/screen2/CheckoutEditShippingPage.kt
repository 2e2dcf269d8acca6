/*
 * Singleton PageConfig for checkout edit-shipping, carrying one screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object CheckoutEditShippingPage : PageConfig(
    name = "Checkout - Edit Shipping",
    properties = mapOf("screenType" to "Accelerated Edit Shipping Address"),
)
