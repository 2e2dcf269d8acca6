package app.ui.forms

import app.core.util.formatCurrency

/**
 * Shows a price the services send as text ("10", "10.5") as currency in the app's locale
 * ("$10.00", "$10.50"). Text that is not a number is shown as it is.
 */
object PriceFormatter {

    fun format(price: String): String =
        price.trim().removePrefix("$").toDoubleOrNull()?.formatCurrency() ?: price
}
