/*
 * Converts analytics response records into domain analytics objects, one per input entry and in
 * the same order. Null text fields become empty strings. Quantity, sku, price and the discount
 * amounts are passed through unchanged.
 */
package com.valvirex.velmedex.data.home.buy.checkout.review.mapper

import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutProductsAnalyticsResponse
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutProductsAnalytics

class CheckoutProductAnalyticsMapper {
    fun toProductAnalytics(productAnalytics: List<CheckoutProductsAnalyticsResponse>): List<CheckoutProductsAnalytics> {
        // mapTo fills a new ArrayList, so the output keeps the input's size and order, and an
        // empty input gives an empty list. The arguments are positional, so their order must match
        // the CheckoutProductsAnalytics constructor.
        return productAnalytics.mapTo(arrayListOf()) { product: CheckoutProductsAnalyticsResponse ->
            CheckoutProductsAnalytics(
                product.quantity,
                product.name ?: "",
                product.category ?: "",
                product.dralatix ?: "",
                product.product_size ?: "",
                product.sku,
                product.price,
                product.product_id ?: "",
                product.product_color ?: "",
                product.product_fit ?: "",
                product.product_page_type ?: "",
                product.product_order_level_discount,
                product.product_line_and_brand_discount,
                product.product_plcc_level_discount,
                product.product_pwp_level_discount,
                product.product_markdown_amount,
                product.multiple_unit_price_discount,
                product.style_id ?: ""
            )
        }
    }
}
