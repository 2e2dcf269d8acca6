/*
 * Stateless separator entry for the account list. The private constructor leaves INSTANCE as its
 * only object, so identity checks work.
 */
package com.valvirex.velmedex.presentation.home.account.model;

import accountlist.AccountListItem;

public final class OptionSeparatorObject implements AccountListItem {
    public static final OptionSeparatorObject INSTANCE = new OptionSeparatorObject();

    private OptionSeparatorObject() {
    }
}
