/*
 * Converts a checkout Address into a Braintree PostalAddress. Every field is copied one-to-one
 * except the recipient name.
 */
package checkout2

import com.braintreepayments.api.PostalAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Address

class PostalAddressMapper {
    fun toPostalAddress(address: Address): PostalAddress {
        return PostalAddress().apply {
            // The recipient name joins first and last name with one space, so "A" and "B" give "A
            // B".
            setRecipientName(address.firstName + " " + address.lastName)
            setStreetAddress(address.address1)
            setExtendedAddress(address.address2)
            setLocality(address.city)
            setRegion(address.state)
            setCountryCodeAlpha2(address.country)
            setPostalCode(address.zip)
            setPhoneNumber(address.phone)
        }
    }
}
