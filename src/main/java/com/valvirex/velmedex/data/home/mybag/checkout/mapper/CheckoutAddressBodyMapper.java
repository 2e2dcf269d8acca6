/*
 * Converts a domain CheckoutAddress into the CheckoutAddressBody request model, copying each field
 * into the body constructor in a fixed order.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.mapper;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutAddressBody;
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress;

public final class CheckoutAddressBodyMapper {
    public final CheckoutAddressBody toAddressBody(CheckoutAddress address) {
        String firstName = address.getFirstName();
        String lastName = address.getLastName();
        String address1 = address.getAddress1();
        String address2 = address.getAddress2();
        // A null second address line becomes an empty string, so address2 in the body is never
        // null; the other fields pass through unchanged.
        if (address2 == null) {
            address2 = "";
        }
        return new CheckoutAddressBody(firstName, lastName, address1, address2, address.getCity(), address.getState(), address.getZip(), address.getPhone());
    }
}
