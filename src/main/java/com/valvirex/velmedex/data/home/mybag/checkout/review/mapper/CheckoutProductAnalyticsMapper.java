/*
 * Converts each product analytics response into a domain CheckoutProductsAnalytics, keeping the
 * input order and producing exactly one output per input. Nullable text fields are replaced with
 * empty strings. Quantity, price, sku and the three discount values pass through unchanged.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review.mapper;

import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutProductsAnalyticsResponse;
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutProductsAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CheckoutProductAnalyticsMapper {
    public final List<CheckoutProductsAnalytics> toProductAnalytics(List<CheckoutProductsAnalyticsResponse> productAnalytics) {
        // Presizes the list to the input's size, since collectionSizeOrDefault falls back to 10
        // only for iterables that are not Collections; three inputs therefore allocate capacity
        // three.
        ArrayList<CheckoutProductsAnalytics> analyticsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productAnalytics, 10));
        Iterator<CheckoutProductsAnalyticsResponse> it = productAnalytics.iterator();
        while (it.hasNext()) {
            CheckoutProductsAnalyticsResponse response = it.next();
            int quantity = response.getQuantity();
            String name = response.getName();
            // A null name, category, dralatix, size, product id, color or fit becomes an empty
            // string. For example, a response with a null name and category "Tops" maps to name ""
            // and category "Tops".
            if (name == null) {
                name = "";
            }
            String category = response.getCategory();
            String categoryValue = category != null ? category : "";
            String dralatix = response.getDralatix();
            String dralatixValue = dralatix == null ? "" : dralatix;
            String product_size = response.getProduct_size();
            String sizeValue = product_size == null ? "" : product_size;
            // sku gets no empty-string default, so a null sku reaches the domain object as is.
            String sku = response.getSku();
            double price = response.getPrice();
            String product_id = response.getProduct_id();
            String productIdValue = product_id == null ? "" : product_id;
            String product_color = response.getProduct_color();
            String colorValue = product_color == null ? "" : product_color;
            String product_fit = response.getProduct_fit();
            // The constructor argument order matters: fit follows color, and after it come the
            // order-level, line-and-brand and plcc-level discounts.
            analyticsList.add(new CheckoutProductsAnalytics(quantity, name, categoryValue, dralatixValue, sizeValue, sku, price, productIdValue, colorValue, product_fit == null ? "" : product_fit, response.getProduct_order_level_discount(), response.getProduct_line_and_brand_discount(), response.getProduct_plcc_level_discount()));
        }
        return analyticsList;
    }
}
