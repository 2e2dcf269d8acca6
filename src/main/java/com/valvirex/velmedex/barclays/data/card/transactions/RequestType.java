/*
 * Lists the ways transactions can be requested; each carries the string used as its header value,
 * which here is the same as the constant's name.
 */
package com.valvirex.velmedex.barclays.data.card.transactions;

import androidx.annotation.Keep;

@Keep
public enum RequestType {
    BY_DATE_RANGE("BY_DATE_RANGE"),
    SINCE_LAST_STATEMENT("SINCE_LAST_STATEMENT"),
    BY_STATEMENT("BY_STATEMENT");
    
    private final String headerValue;

    RequestType(String headerValue) {
        this.headerValue = headerValue;
    }

    public final String getHeaderValue() {
        return this.headerValue;
    }
}
