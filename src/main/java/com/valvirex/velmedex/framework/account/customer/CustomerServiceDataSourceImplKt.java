/*
 * Holds a private empty-string constant, named for the case with no information.
 */
package com.valvirex.velmedex.framework.account.customer;

public final class CustomerServiceDataSourceImplKt {
    private static final String NO_INFO = "";
}
