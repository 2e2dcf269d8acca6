/*
 * Holds five private label strings whose values equal the labels returned by
 * AccountLoggedStatus.getSessionRecognitionStatusAnalytics; the class declares no methods.
 */
package com.valvirex.velmedex.domain.home.account.model;

public final class AccountLoggedStatusKt {
    private static final String STATUS_AUTHENTICATED = "authenticated";
    private static final String STATUS_GUEST = "guest";
    private static final String STATUS_RECOGNIZED_AUTHENTICATED = "recognized";
    private static final String STATUS_RECOGNIZED_GUEST = "recognized_guest";
    private static final String STATUS_UNRECOGNIZED = "unrecognized";
}
