/*
 * Converts a domain ShippingAddress into the request body for AddressApi's add and update calls,
 * and ShippingAddressRepository uses it before each write.
 */
package address.api

import app.shipping.ShippingAddressRequestBody
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress

class ShippingAddressMapper{
    fun toAddressRequest(shippingAddress: ShippingAddress): ShippingAddressRequestBody {
        // Type is always SHIPPING and country always US; a null second address line becomes an
        // empty string, and a null verified status becomes NOT_VERIFIED.
        return ShippingAddressRequestBody(
            first_name = shippingAddress.firstName,
            last_name = shippingAddress.lastName,
            address_line_1 = shippingAddress.addressLine1,
            address_line_2 = shippingAddress.addressLine2 ?: "",
            address_type = "SHIPPING",
            city = shippingAddress.city,
            state = shippingAddress.state,
            country_code = "US",
            zip_code = shippingAddress.zipCode,
            address_verified_status = shippingAddress.addressVerifiedStatus ?: "NOT_VERIFIED",
            day_phone = shippingAddress.dayPhone
        )
    }
}
