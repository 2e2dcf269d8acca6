/*
 * Defines eight private int constants, distinct values 0 through 7, naming the kinds of entries in
 * the membership list.
 */
package com.valvirex.velmedex.presentation.home.wallet.rewards.membership.model;

public final class MembershipItemKt {
    private static final int TIER_DOLLAR_AND_POINTS = 2;
    private static final int TIER_DOLLAR_NO_CARD_HOLDER = 3;
    private static final int BRANDS_ITEM_ID = 0;
    private static final int FEATURED_BENEFITS_ITEM_ID = 1;
    private static final int TIER_ICON = 4;
    private static final int DETAILS_TERMS_CONDITIONS_ITEM_ID = 5;
    private static final int TIER_TRACKER = 6;
    private static final int CARD_ACQUISITION = 7;
}
