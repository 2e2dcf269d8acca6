/*
 * Formats a checkout address as three lines: first and last name, address1, then "city, state
 * zip", with no trailing newline.
 */
package checkout.address

import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress

class AddressFormatter {
    fun formatAddress(checkoutAddress: CheckoutAddress): String = buildString {
        append(checkoutAddress.firstName + " " + checkoutAddress.lastName)
        appendLine()
        append(checkoutAddress.address1)
        appendLine()
        append("${checkoutAddress.city}, ${checkoutAddress.state} ${checkoutAddress.zip}")
    }
}
