/*
 * Declares the Payment Methods screen singleton, passing only its name.
 */
package pagesections

import dalvorix.PageConfig

object PaymentMethodsScreen : PageConfig(
    name = "Payment Methods"
)
