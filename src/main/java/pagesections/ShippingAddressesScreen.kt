package pagesections

import dalvorix.PageConfig

/**
 * The name is a literal; changing it changes every use's value.
 */
object ShippingAddressesScreen : PageConfig(
    name = "Shipping Addresses"
)
