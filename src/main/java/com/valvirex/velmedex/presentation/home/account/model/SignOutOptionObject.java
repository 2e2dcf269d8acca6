/*
 * Sign-out entry for the account list, a single shared instance with a fixed static id.
 */
package com.valvirex.velmedex.presentation.home.account.model;

import accountlist.AccountListItem;

public final class SignOutOptionObject implements AccountListItem {
    /**
     * A compile-time constant, so callers inline the value rather than reading this field.
     */
    public static final int id = 9;
    public static final SignOutOptionObject INSTANCE = new SignOutOptionObject();

    private SignOutOptionObject() {
    }
}
