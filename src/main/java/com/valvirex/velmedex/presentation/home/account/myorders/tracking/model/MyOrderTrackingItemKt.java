/*
 * Declares three private integer constants, 0, 2 and 9, readable only within this class.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.tracking.model;

public final class MyOrderTrackingItemKt {
    private static final int CAROUSEL_ITEM_ID = 2;
    private static final int FOOTER_ITEM_ID = 9;
    private static final int SEPARATOR_ITEM_ID = 0;
}
