/*
 * Holds the address-validation API path and the name of the X-App-Name request header.
 */
package com.valvirex.velmedex.framework.account.address.form;

public final class AddressValidateServiceImplKt {
    private static final String ADDRESS_VALIDATE_API = "commerce/customers/addresses/validate";
    private static final String X_APP_NAME_HEADER_KEY = "X-App-Name";
}
