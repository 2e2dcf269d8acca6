/*
 * Converts addresses between the address-form model and the checkout model, field by field.
 */
package mapping

import app.core.util.removeNonDigits
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

class AddressMapper {

    /**
     * Only the phone is transformed: dayPhone passes through removeNonDigits, and every other
     * field is copied as is.
     */
    fun toCheckoutAddress(address: FormAddress) = CheckoutAddress(
        firstName = address.firstName,
        lastName = address.lastName,
        address1 = address.addressLine1,
        address2 = address.addressLine2,
        city = address.city,
        state = address.state,
        zip = address.zipCode,
        phone = address.dayPhone.removeNonDigits()
    )

    /**
     * The arguments are positional, so their order must match FormAddress's constructor. The email
     * is taken from the parameter, which defaults to empty, not from the checkout address.
     */
    fun toFormAddress(address: CheckoutAddress, email: String = "") = FormAddress(
        address.firstName,
        address.lastName,
        address.address1,
        address.address2,
        address.city,
        address.state,
        address.zip,
        address.phone,
        email
    )

}
