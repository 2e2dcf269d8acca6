package com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model

import com.valvirex.velmedex.domain.ams.model.ElementTypeEnum
import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

/**
 * One row of a product list: a section header, a product tile or a content (AMS) tile.
 */
sealed class ProductUiModel {

    data class ProductCategoryUiModel(
        val description: String,
        val showAsHeader: Boolean
    ) : ProductUiModel()

    data class ProductItemUiModel(
        val id: String,
        val styleId: String? = null,
        val name: String,
        val priceRange: PriceRange,
        val description: String? = null,
        val imageUrl: String? = null,
        var isFavorite: Boolean = false,
        val allSizePlacement: String? = null,
        val reviewScore: Float = 0f,
        val reviewCount: String = "",
        val isReviewScoreAvailable: Boolean = false,
        val tags: List<String>? = null,
        val cornerRadiusRes: Int? = null,
        val categoryIds: List<String>? = null,
        val colors: List<ColorModel> = emptyList(),
        val outOfStock: Boolean = false,
        val imageResUrl: Map<String, List<String>> = emptyMap(),
        var outOfStockBannerShowed: Boolean = false
    ) : ProductUiModel() {
        /** Set once the row's image was long-pressed (the image dialog opened). */
        var longPress: Boolean = false
    }

    data class ProductAmsFullUiModel(
        val title: String,
        val elementType: ElementTypeEnum,
        val imageUrl: String,
        val linkType: LinkTypeEnum,
        val categoryId: String,
        val subCategoryId: String,
        val row: String,
        val position: String,
        val trackingId: String,
        val accessibilityAltText: String,
        val tags: List<String>
    ) : ProductUiModel() {
        /** The slot's identity in the list: its row and position in the grid. */
        val itemId: String get() = "$row-$position"
    }

    data class ProductAmsSingleUiModel(
        val title: String,
        val elementType: ElementTypeEnum,
        val imageUrl: String,
        val linkType: LinkTypeEnum,
        val categoryId: String,
        val subCategoryId: String,
        val row: String,
        val position: String,
        val trackingId: String,
        val accessibilityAltText: String,
        val tags: List<String>
    ) : ProductUiModel() {
        /** The slot's identity in the list: its row and position in the grid. */
        val itemId: String get() = "$row-$position"
    }
}
