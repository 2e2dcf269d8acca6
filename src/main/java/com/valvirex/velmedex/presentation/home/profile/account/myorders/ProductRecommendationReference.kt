/*
 * Passes a product recommendation click, with item, brand and region unchanged, to the fragment's
 * onProductRecommendationClick.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import app.core.Brand

internal class ProductRecommendationReference(
    private val fragment: PurchaseHistoryFragment
) : (Item, Brand, String) -> Unit {
    override fun invoke(item: Item, brand: Brand, region: String) {
        fragment.onProductRecommendationClick(item, brand, region)
    }
}
