/*
 * Copies an AddressResponse into a ShippingAddress field by field, only renaming the snake_case
 * response fields to camelCase properties, with no checks or conversions.
 */
package shippingaddress

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress

/**
 * Maps shipping address responses into the domain model.
 */
internal class ShippingAddressDomainMapper {

    /**
     * The response's address_id becomes the ShippingAddress id, which ShippingAddressManager later
     * uses as the key of its address cache.
     */
    fun toShippingAddress(response: AddressResponse): ShippingAddress =
        ShippingAddress(
            id = response.address_id,
            firstName = response.first_name,
            lastName = response.last_name,
            addressLine1 = response.address_line_1,
            addressLine2 = response.address_line_2,
            city = response.city,
            state = response.state,
            zipCode = response.zip_code,
            dayPhone = response.day_phone,
            addressVerifiedStatus = response.address_verified_status
        )
}
