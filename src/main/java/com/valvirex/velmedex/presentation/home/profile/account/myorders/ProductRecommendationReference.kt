package com.valvirex.velmedex.presentation.home.profile.account.myorders

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import app.core.Brand

internal class ProductRecommendationReference(
    private val fragment: PurchaseHistoryFragment
) : (Item, Brand, String) -> Unit {
    /**
     * All three arguments are non-null and reach the fragment in the same order.
     */
    override fun invoke(p1: Item, p2: Brand, p3: String) {
        fragment.onProductRecommendationClick(p1, p2, p3)
    }
}
