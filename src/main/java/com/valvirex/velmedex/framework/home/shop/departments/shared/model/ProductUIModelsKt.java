/*
 * Defines private int codes 0 and 1 naming product category and product item models.
 */
package com.valvirex.velmedex.framework.home.shop.departments.shared.model;

public final class ProductUIModelsKt
{
    private static final int PRODUCT_CATEGORY_MODEL = 0;
    private static final int PRODUCT_ITEM_MODEL = 1;
}
