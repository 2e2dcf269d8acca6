package app.checkout.cards

import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

class CheckoutAddressMapper {
    fun toCheckoutAddress(
            formAddress: FormAddress,
            isSelected: Boolean
    ): CheckoutAddress {
        // Fields are copied one to one, except that dayPhone becomes phone. Selection comes from
        // the caller, not the form.
        return CheckoutAddress(
                firstName = formAddress.firstName,
                lastName = formAddress.lastName,
                address1 = formAddress.addressLine1,
                address2 = formAddress.addressLine2,
                city = formAddress.city,
                state = formAddress.state,
                zip = formAddress.zipCode,
                phone = formAddress.dayPhone,
                selected = isSelected
        )
    }
}
