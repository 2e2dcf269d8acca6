/*
 * Maps the place-order network response into the domain CheckoutPlaceOrder, delegating the product
 * list to the injected CheckoutProductAnalyticsMapper.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review.mapper;

import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper;
import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse;
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder;

public final class CheckoutPlaceOrderMapper {
    private final CheckoutProductAnalyticsMapper productAnalyticsMapper;

    public CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper productAnalyticsMapper) {
        this.productAnalyticsMapper = productAnalyticsMapper;
    }

    public final CheckoutPlaceOrder toCheckoutPlaceOrder(CheckoutPlaceOrderResponse placeOrder) {
        String id = placeOrder.getId();
        // A null order id becomes an empty string, so the domain object never holds null for it.
        if (id == null) {
            id = "";
        }
        // The products list must not be null, because the analytics mapper calls iterator() on it.
        return new CheckoutPlaceOrder(id, this.productAnalyticsMapper.toProductAnalytics(placeOrder.getProductsAnalytics()));
    }
}
