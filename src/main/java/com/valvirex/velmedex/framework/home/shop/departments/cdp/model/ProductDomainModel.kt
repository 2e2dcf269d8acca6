/*
 * Sealed hierarchy of the four row kinds a product list is built from: a category description, a
 * product item, and two content tiles that carry the same eleven fields. Because the hierarchy is
 * sealed, a when over these rows can cover every kind without an else branch. Each tile is made
 * from a ContentModel by its from factory, and the factory that is called decides which of the two
 * kinds the content becomes.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.domain.ams.model.ElementTypeEnum
import com.valvirex.velmedex.domain.ams.model.LinkTypeEnum
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel

/**
 * The rows ProductListMapper builds before turning them into ProductUiModels: section headers,
 * products and the content (AMS) tiles placed between them.
 */
sealed class ProductDomainModel {

    /**
     * Row with only a description; as a data class, two rows with equal descriptions are equal.
     */
    data class ProductCategoryDomainModel(val description: String) : ProductDomainModel()

    /**
     * Only id, name and the four prices must be given; every other field defaults to null, an
     * empty collection or outOfStock false.
     */
    data class ProductItemDomainModel(
        val id: String,
        val styleId: String? = null,
        val name: String,
        val minPrice: Double,
        val price: Double,
        val minDiscountedPrice: Double,
        val discountedPrice: Double,
        val description: String? = null,
        val imageUrl: String? = null,
        val allSizePlacement: String? = null,
        val reviewScore: String? = null,
        val reviewCount: String? = null,
        val tags: List<String>? = null,
        val categoryIds: List<String>? = null,
        val colors: List<ColorModel> = emptyList(),
        val outOfStock: Boolean = false,
        val imageResUrl: Map<String, List<String>> = emptyMap()
    ) : ProductDomainModel()

    /**
     * Full tile row; its fields match ProductAmsSingleUiModel one for one.
     */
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
    ) : ProductDomainModel() {
        companion object {
            /**
             * Copies the ContentModel's eleven fields by position in constructor order, so
             * reordering either parameter list can silently swap same-typed String fields such as
             * categoryId and subCategoryId.
             */
            fun from(content: ContentModel) = ProductAmsFullUiModel(
                content.title, content.elementType, content.imageUrl, content.linkType, content.categoryId,
                content.subCategoryId, content.row, content.position, content.trackingId,
                content.accessibilityAltText, content.tags
            )
        }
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
    ) : ProductDomainModel() {
        companion object {
            /**
             * Same positional copy as the full tile's from; only the resulting row type differs.
             */
            fun from(content: ContentModel) = ProductAmsSingleUiModel(
                content.title, content.elementType, content.imageUrl, content.linkType, content.categoryId,
                content.subCategoryId, content.row, content.position, content.trackingId,
                content.accessibilityAltText, content.tags
            )
        }
    }
}
