/*
 * Holds private integer ids for the hero info, product info, shop online and rating bar items.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor.adapter.model;

public final class SeldeZoItemKt {
    private static final int HERO_INFO_ITEM_ID = 1;
    private static final int PRODUCT_INFO_ITEM_ID = 2;
    private static final int RATINGBAR_ITEM_ID = 4;
    private static final int SHOP_ONLINE_ITEM_ID = 3;
}
