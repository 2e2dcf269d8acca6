/*
 * Converts domain checkout addresses into the request bodies the checkout service takes, field by
 * field, with renaming as the only change. The plain and UPS addresses map to separate body types,
 * and map delegates to toAddressBody, so billing and shipping addresses give identical bodies.
 */
package app.checkout.mapper

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutAddressBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.AddressBodyUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress

/** Addresses as the checkout service takes them. */
class BillingAddressMapper {
    /**
     * Renames address1 and address2 to addressLine1 and addressLine2 and zip to postalCode; every
     * other field passes through unchanged, nulls included.
     */
    fun toAddressBody(address: CheckoutAddress): CheckoutAddressBody = CheckoutAddressBody(
        firstName = address.firstName,
        lastName = address.lastName,
        addressLine1 = address.address1,
        addressLine2 = address.address2,
        city = address.city,
        state = address.state,
        postalCode = address.zip,
        phone = address.phone
    )

    /** The billing address of a new card; the same body as a shipping address. */
    fun map(address: CheckoutAddress): CheckoutAddressBody = toAddressBody(address)

    /**
     * The UPS address already uses the body's field names, so each value is copied across one to
     * one.
     */
    fun toAddressBodyUps(address: AddressUPS): AddressBodyUPS = AddressBodyUPS(
        firstName = address.firstName,
        lastName = address.lastName,
        addressLine1 = address.addressLine1,
        addressLine2 = address.addressLine2,
        city = address.city,
        state = address.state,
        postalCode = address.postalCode,
        phone = address.phone
    )
}
