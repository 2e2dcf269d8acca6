package pagesections

import dalvorix.PageConfig

/**
 * The screenName is a literal; changing it changes every use's value.
 */
object ShippingAddressesScreen : PageConfig(
    screenName = "Shipping Addresses"
)
