package com.valvirex.velmedex.presentation.home.shared.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item

/**
 * A card of a product recommendation carousel.
 */
sealed class ProductRecommendationUiModel {

    /**
     * One recommended product; carouselTitle names the carousel it was shown in.
     */
    data class ProductRecommendationContentsUiModel(
        val item: Item,
        val withRemarginedContent: Boolean,
        val multipleItemLayout: Boolean,
        val carouselTitle: String,
        val isFavoritesIconVisible: Boolean = true,
        val isProductPriceVisible: Boolean = true,
    ) : ProductRecommendationUiModel() {
        val productRecommendationItem: Item get() = item
        val productSourceCarousel: String get() = carouselTitle
    }
}

/**
 * A titled row of recommendation cards with an optional call to action and first-card spacing (px);
 * the colours (color ints) default to the theme's when null.
 */
data class ProductRecommendationCarouselUiModel(
    val carouselTitle: String,
    val carouselButtonText: String?,
    val carouselDataList: List<ProductRecommendationUiModel>,
    val carouselItemSpacing: Int?,
    val carouselTitleColor: Int? = null,
    val carouselCtaColor: Int? = null,
) {
    val carouselTitleText: String get() = carouselTitle
    val carouselCtaText: String? get() = carouselButtonText
    val productRecommendationContentsUiModels: List<ProductRecommendationUiModel> get() = carouselDataList
    val firstItemMarginValue: Int? get() = carouselItemSpacing
}
