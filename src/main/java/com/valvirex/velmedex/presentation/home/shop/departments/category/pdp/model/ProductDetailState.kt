/*
 * Defines the closed set of states a product detail screen can render. Singleton objects signal
 * payload-free events such as loading or out of stock. Data classes carry the retrieved product,
 * recommendations, review snippet, button state or selection data. Because the class is sealed, a
 * `when` over it can be exhaustive.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

sealed class ProductDetailState {
    object OnLoading : ProductDetailState()
    object OnCompleted : ProductDetailState()
    object OnProductOutOfStock : ProductDetailState()
    object OnDropShipItem : ProductDetailState()

    data class OnProductDetailRetrieved(val data: ProductDetailModel) : ProductDetailState()
    data class OnProductRecommendationsFetched(val data: List<Scheme>) : ProductDetailState()
    data class OnProductReviewSnippetRetrieved(val data: ReviewSnippet) : ProductDetailState()
    /**
     * Pairs whether adding to the bag is allowed with the errors that explain it.
     */
    data class OnAddToBagButtonState(
        val enabled: Boolean,
        val errors: List<ProductDetailError>
    ) : ProductDetailState()

    data class OnPersonalizationOptionError(
        val optionIndex: Int,
        val name: String?
    ) : ProductDetailState()

    data class OnSelectionChanged(
        val options: Set<PersonalizationOption>,
        val colorId: String? = null
    ) : ProductDetailState()

}
