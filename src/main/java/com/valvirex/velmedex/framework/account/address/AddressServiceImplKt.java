/*
 * Holds relative address-book API paths; the update path takes one string argument through its %s
 * placeholder.
 */
package com.valvirex.velmedex.framework.account.address;

public final class AddressServiceImplKt {
    private static final String ADDRESS_BOOK_API = "ux/mobile/v1/user/address-book";
    private static final String UPDATE_ADDRESS_API = "ux/mobile/v1/user/address-book/%s";
}
