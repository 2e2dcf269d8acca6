/*
 * Declares a single private string constant, NO_INFO, and no other members.
 */
package com.valvirex.velmedex.presentation.home.account.address.form.model;

public final class FormAddressKt {
    private static final String NO_INFO = "";
}
