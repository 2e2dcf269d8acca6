package app.screen2

import dalvorix.PageConfig

/**
 * Name and screenType are fixed literals, so every reference reports the same pair.
 */
object CheckoutAddShippingPage : PageConfig(
    pageName = "Checkout - Add Shipping",
    metadata = mapOf("screenType" to "Accelerated Add Shipping Address"),
)
