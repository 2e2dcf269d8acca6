/*
 * Holds two private empty-string constants, named for a missing body and a missing subject.
 */
package com.valvirex.velmedex.framework.account.customer;

public final class EmailDataSourceImplKt {
    private static final String NO_BODY = "";
    private static final String NO_SUBJECT = "";
}
