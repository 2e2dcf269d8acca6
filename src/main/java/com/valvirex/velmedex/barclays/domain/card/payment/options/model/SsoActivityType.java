/*
 * Lists the two kinds of SsoActivity: adding an external account and managing one.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model;

import androidx.annotation.Keep;

@Keep
public enum SsoActivityType {
    ADD_EXTERNAL_ACCOUNT,
    MANAGE_EXTERNAL_ACCOUNT;

    private SsoActivityType() {
    }
}
