/*
 * Converts between the domain shipping address and the form model field by field, copying the same
 * nine values in both directions.
 */
package addressform

import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

class AddressMapper {

    /**
     * The id is not carried into FormAddress, so a caller saving an edit must keep it and pass it
     * back to toShippingAddress.
     */
    fun toFormAddress(shippingAddress: ShippingAddress): FormAddress {
        return FormAddress(
            firstName = shippingAddress.firstName,
            lastName = shippingAddress.lastName,
            addressLine1 = shippingAddress.addressLine1,
            addressLine2 = shippingAddress.addressLine2,
            city = shippingAddress.city,
            state = shippingAddress.state,
            zipCode = shippingAddress.zipCode,
            dayPhone = shippingAddress.dayPhone,
            addressVerifiedStatus = shippingAddress.addressVerifiedStatus
        )
    }

    /**
     * addressId becomes the ShippingAddress id, and every other value comes from the form
     * unchanged, including addressVerifiedStatus, which is copied rather than recomputed.
     */
    fun toShippingAddress(addressId: String, formAddress: FormAddress): ShippingAddress {
        return ShippingAddress(
            id = addressId,
            firstName = formAddress.firstName,
            lastName = formAddress.lastName,
            addressLine1 = formAddress.addressLine1,
            addressLine2 = formAddress.addressLine2,
            city = formAddress.city,
            state = formAddress.state,
            zipCode = formAddress.zipCode,
            dayPhone = formAddress.dayPhone,
            addressVerifiedStatus = formAddress.addressVerifiedStatus
        )
    }
}
