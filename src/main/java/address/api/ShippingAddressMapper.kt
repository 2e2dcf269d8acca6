package address.api

import app.shipping.ShippingAddressRequestBody
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress

class ShippingAddressMapper{
    fun toAddressRequest(shippingAddress: ShippingAddress): ShippingAddressRequestBody {
        // The country is always US and the type is always SHIPPING. A missing second line becomes
        // empty, and a missing verification status becomes NOT_VERIFIED.
        return ShippingAddressRequestBody(
            firstName = shippingAddress.firstName,
            lastName = shippingAddress.lastName,
            addressLine1 = shippingAddress.addressLine1,
            addressLine2 = shippingAddress.addressLine2 ?: "",
            addressType = "SHIPPING",
            city = shippingAddress.city,
            stateProvince = shippingAddress.state,
            countryCode = "US",
            postalZipCode = shippingAddress.zipCode,
            addressVerifiedStatus = shippingAddress.addressVerifiedStatus ?: "NOT_VERIFIED",
            phone = shippingAddress.dayPhone
        )
    }
}
