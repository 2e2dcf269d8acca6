/*
 * Turns a page of products into one ordered list of UI rows: section headers, product cards, and
 * AMS promo tiles that are either single (one item slot) or full-width (a row of two slots).
 * buildProductList groups products by sectionHeader and walks each section, keeping one item count
 * for the whole page and one for the current section. Base AMS elements (no subCategoryId) are
 * placed against the page count, and subcategory elements against the section count. The built
 * list then has product names stripped of HTML, and processProductsCommon maps each domain item to
 * its UI type. The header of the last section survives between calls until resetLastCategory
 * clears it.
 */
package app.productlist

import androidx.core.text.HtmlCompat
import app.images.ImageResourceUtils
import com.valvirex.velmedex.domain.ams.model.ContentModel
import com.valvirex.velmedex.domain.ams.model.ElementTypeEnum
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductModel
import com.valvirex.velmedex.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.ProductDomainModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

/**
 * Calls on one instance share lastCategory, so pages of a single list should go through the same
 * instance in order.
 */
class ProductListMapper(
    private val isDarkMode: Boolean,
    private val priceRangeMapper: PriceRangeMapper
) {

    /**
     * Name of the last header emitted by any call, or empty for none. When a page starts with the
     * same section as the previous page ended with, no second header is added.
     */
    private var lastCategory = ""

    fun resetLastCategory() {
        lastCategory = ""
    }

    /**
     * Maps [ProductModel]s into UI models: groups them by section header,
     * inserts category headers and interleaves AMS rows/slots into the product stream.
     */
    fun buildProductList(
        products: List<ProductModel>,
        favorites: Set<String>,
        isFirstPage: Boolean,
        modelSizePlacements: List<String>,
        brandCode: String,
        amsList: List<ContentModel>?
    ): List<ProductUiModel> {

        val fullProductList = mutableListOf<ProductDomainModel>()

        // toSet drops equal duplicate products before grouping. groupBy keeps keys in order of
        // first appearance, so sections follow product order. Products with a null sectionHeader
        // form a null group, which the loop skips.
        val groupedByCategory = products.toSet().groupBy { it.sectionHeader }

        // When amsList is null, these are null and every AMS list below ends up empty, so only
        // headers and products are emitted.
        val amsSingles = amsList?.filter { it.elementType.type == ElementTypeEnum.SINGLE_ISM.type }
        val amsFulls = amsList?.filter { it.elementType.type == ElementTypeEnum.DOUBLE_ISM.type }

        // AMS slots with no subcategory.
        val baseSingles = amsSingles?.filter { it.subCategoryId.isEmpty() }?.sortedBy { it.position.toInt() }.orEmpty()
        // The sort calls toInt on every row (and position above), so a non-numeric value throws
        // NumberFormatException.
        val baseFulls   = amsFulls?.filter   { it.subCategoryId.isEmpty() }?.sortedBy { it.row.toInt() }.orEmpty()

        var isFirstCategory = true
        // baseTotalProductIdx counts emitted items (products plus single tiles) across all
        // sections of this call. amsProductsIndex and fullAmsProductsIndex point at the next
        // unused base single and base full, and they carry over from section to section.
        var baseTotalProductIdx = 0
        var amsProductsIndex = 0
        var fullAmsProductsIndex = 0

        for (category in groupedByCategory.keys) {

            if (category == null) continue

            if (category != lastCategory) {
                // In dark mode the first new section of a call gets no header and does not update
                // lastCategory. Every later new section gets one.
                if (isDarkMode && isFirstCategory) {
                    isFirstCategory = false
                } else {
                    fullProductList.add(ProductDomainModel.ProductCategoryDomainModel(category))
                    lastCategory = category
                }
            }

            // Category ids shared by every product of this section.
            var commonSubCategories = groupedByCategory[category]?.firstOrNull()?.categoryIds?.toSet()
            // Narrows to the ids every product in the section shares. For example, [A,B,C] and
            // [B,C,D] give {B,C}. The set keeps the first product's order, so firstOrNull below
            // picks B.
            groupedByCategory[category]?.forEach {
                commonSubCategories = commonSubCategories?.intersect(it.categoryIds.toSet())
            }

            // AMS slots scoped to the first common subcategory of this section.
            val subCategorySingles = amsSingles?.filter { it.subCategoryId == commonSubCategories?.firstOrNull() }?.sortedBy { it.position.toInt() }.orEmpty()
            val subCategoryFulls   = amsFulls?.filter   { it.subCategoryId == commonSubCategories?.firstOrNull() }?.sortedBy { it.row.toInt() }.orEmpty()

            // Per-section counterparts of the page-wide counters, reset for every section.
            var totalProductsIndex = 0
            var singleAmsIdxForCategory = 0
            var doubleAmsIdxForCategory = 0

            // Emits at most one base full row (checked against the page count) and one subcategory
            // full row (checked against the section count). A full row only fits at an even count:
            // after 4 items, row "3" matches.
            fun addFullRowsAtSlot() {
                if (isMatchingFullAmsAtPosition(baseTotalProductIdx, fullAmsProductsIndex, baseFulls)) {
                    fullProductList.add(ProductDomainModel.ProductAmsFullUiModel.from(baseFulls[fullAmsProductsIndex]))
                    fullAmsProductsIndex++
                }
                if (isMatchingFullAmsAtPosition(totalProductsIndex, doubleAmsIdxForCategory, subCategoryFulls)) {
                    fullProductList.add(ProductDomainModel.ProductAmsFullUiModel.from(subCategoryFulls[doubleAmsIdxForCategory]))
                    doubleAmsIdxForCategory++
                }
            }

            groupedByCategory[category]?.forEach {

                // The first image matching the earliest listed placement is used, otherwise the
                // default image.
                val imageUrl = if (modelSizePlacements.isNotEmpty()) {
                    it.findImageUrl(placement = modelSizePlacements)
                } else {
                    ImageResourceUtils.defaultUrl(it.imageResources)
                }

                val allSizePlacement = it.findAllSizesPlacement()

                // Non-empty product colors win, with the first one selected. Otherwise swatches
                // are used, and a swatch is selected when its id equals the product id's prefix:
                // id "123-45" selects swatch "123".
                val colorList = it.colors?.takeIf { colors -> colors.isNotEmpty() }
                    ?.map { model -> ColorModel(model) }
                    ?.also { list -> list.firstOrNull()?.isSelected = true }
                    ?: it.colorSwatches?.swatches?.map { model ->
                        ColorModel(model, modelSizePlacements).apply {
                            // Selected when the swatch id matches the product id's part before the first '-'
                            isSelected = id == (it.id ?: "").split("-")[0]
                        }
                    }.orEmpty()

                // Keeps only non-null image URLs under each resource key.
                val imageUrls = it.imageResources.orEmpty().mapValues { (_, imageList) -> imageList.map { image -> image.url }.filterNotNull() }

                val item = ProductDomainModel.ProductItemDomainModel(
                    id = it.id ?: "",
                    styleId = it.styleId,
                    name = it.name ?: "",
                    minPrice = it.minPrice ?: 0.0,
                    price = it.price ?: 0.0,
                    minDiscountedPrice = it.minDiscountedPrice ?: 0.0,
                    discountedPrice = it.discountedPrice ?: 0.0,
                    description = it.tags?.getOrElse(0) { "" },
                    imageUrl = imageUrl,
                    allSizePlacement = allSizePlacement,
                    reviewScore = it.reviewScore,
                    reviewCount = it.reviewCount,
                    tags = it.tags,
                    categoryIds = it.categoryIds,
                    colors = colorList,
                    outOfStock = it.outOfStock ?: false,
                    imageResUrl = imageUrls,
                )

                // Order per product: due full rows, then base singles, then subcategory singles,
                // then the product. Each single takes an item slot, so it advances both counts and
                // may make another full row due. Example: with 2 items emitted, a base single at
                // position "3" goes before the third product and both counts become 3.
                addFullRowsAtSlot()
                while (isMatchingSingleAmsAtPosition(amsProductsIndex, baseSingles, baseTotalProductIdx)) {
                    fullProductList.add(ProductDomainModel.ProductAmsSingleUiModel.from(baseSingles[amsProductsIndex]))
                    totalProductsIndex++
                    baseTotalProductIdx++
                    amsProductsIndex++
                    addFullRowsAtSlot()
                }
                while (isMatchingSingleAmsAtPosition(singleAmsIdxForCategory, subCategorySingles, totalProductsIndex)) {
                    fullProductList.add(ProductDomainModel.ProductAmsSingleUiModel.from(subCategorySingles[singleAmsIdxForCategory]))
                    totalProductsIndex++
                    baseTotalProductIdx++
                    singleAmsIdxForCategory++
                    addFullRowsAtSlot()
                }

                // Both counts advance so later positions and rows are measured against items
                // already placed.
                fullProductList.add(item)
                totalProductsIndex++
                baseTotalProductIdx++
            } // PER CATEGORY CALLBACK

            // After the section's products, subcategory singles whose positions continue the
            // sequence are appended. Due subcategory full rows are flushed before each one; base
            // elements are left for later sections.
            while (isMatchingSingleAmsAtPosition(singleAmsIdxForCategory, subCategorySingles, totalProductsIndex)) {
                while (isMatchingFullAmsAtPosition(totalProductsIndex, doubleAmsIdxForCategory, subCategoryFulls)) {
                    fullProductList.add(ProductDomainModel.ProductAmsFullUiModel.from(subCategoryFulls[doubleAmsIdxForCategory]))
                    doubleAmsIdxForCategory++
                }
                fullProductList.add(ProductDomainModel.ProductAmsSingleUiModel.from(subCategorySingles[singleAmsIdxForCategory]))
                totalProductsIndex++
                baseTotalProductIdx++
                singleAmsIdxForCategory++
            }

            // Append subcategory full-width AMS rows that directly follow the last product row.
            val normalizedTotal = if (totalProductsIndex % 2 != 0) totalProductsIndex + 1 else totalProductsIndex
            // An odd count is rounded up because a half-filled row still occupies a row. With 5
            // items: 6, so expectedRow is 4, and consecutive subcategory rows 4, 5, … are
            // appended.
            var expectedRow = normalizedTotal / 2 + 1
            while (doubleAmsIdxForCategory < subCategoryFulls.size && subCategoryFulls[doubleAmsIdxForCategory].row.isNotEmpty() && subCategoryFulls[doubleAmsIdxForCategory].row.toInt() == expectedRow) {
                fullProductList.add(ProductDomainModel.ProductAmsFullUiModel.from(subCategoryFulls[doubleAmsIdxForCategory]))
                doubleAmsIdxForCategory++
                expectedRow++
            }
        } // PER CATEGORY

        // Runs before mapping, so UI models receive the stripped names.
        fullProductList.sanitizeProductNames()
        return fullProductList.processProductsCommon(favorites, isFirstPage)
    }

    private fun ProductModel.findImageUrl(
        placement: List<String>
    ): String {
        val imagesList = ImageResourceUtils.allSizeImages(imageResources)
        val idx = imagesList.indexOfPlacement(placement)
        // A match is looked up again with getOrNull, and its missing url becomes an empty string.
        // When no placement matches, the default image URL is returned.
        return if (idx != -1) imagesList.getOrNull(idx)?.url.orEmpty() else ImageResourceUtils.defaultUrl(imageResources)
    }

    /**
     * Placement of the first image flagged allSizes "true", or null when there is none.
     */
    private fun ProductModel.findAllSizesPlacement(): String? =
        ImageResourceUtils.allSizeImages(imageResources).firstOrNull { it.allSizes.toBoolean() }?.placement

    // Index of the first image matching the earliest placement in the given order, or -1.
    private fun List<ImageURLModel>.indexOfPlacement(placements: List<String>): Int {
        for (placement in placements) {
            val idx = indexOfFirst { it.placement == placement }
            if (idx != -1) return idx
        }
        return -1
    }

    // A full-width AMS row can only start at an even item position; each row holds two items.
    private fun isMatchingFullAmsAtPosition(itemsIdx: Int, fullIdx: Int, fulls: List<ContentModel>): Boolean =
        itemsIdx % 2 == 0 && fullIdx < fulls.size && fulls[fullIdx].row.isNotEmpty() && fulls[fullIdx].row.toInt() == (itemsIdx / 2 + 1)

    /**
     * Positions are 1-based: with 2 items placed, the single at position "3" matches. An empty
     * position never matches.
     */
    private fun isMatchingSingleAmsAtPosition(singleIdx: Int, singles: List<ContentModel>, itemsIdx: Int): Boolean =
        singleIdx < singles.size && singles[singleIdx].position.isNotEmpty() && singles[singleIdx].position.toInt() == itemsIdx + 1

    private fun List<ProductDomainModel>.processProductsCommon(
        favorites: Set<String>,
        isFirstPage: Boolean
    ): List<ProductUiModel> {
        // On the first page, only the first header is built with showAsHeader false; all later
        // headers, and every header on later pages, are built with true.
        var isInitial = isFirstPage
        return map {
            when (it) {
                is ProductDomainModel.ProductCategoryDomainModel -> {
                    it.toUiModel(
                        showAsHeader = !isInitial
                    ).also {
                        isInitial = false
                    }
                }

                is ProductDomainModel.ProductItemDomainModel -> {
                    // Favorites are matched on the id part before the first '-', or on the whole
                    // id when it has no '-'.
                    it.toUiModel(
                        priceRange = priceRangeMapper.toPriceRange(
                            minDiscountedPrice = it.minDiscountedPrice,
                            discountedPrice = it.discountedPrice,
                            minPrice = it.minPrice,
                            price = it.price
                        ),
                        isFavorite = favorites.contains(it.id.substringBefore("-", it.id))
                    )
                }

                is ProductDomainModel.ProductAmsFullUiModel -> ProductUiModel.ProductAmsFullUiModel(
                    it.title,
                    it.elementType,
                    it.imageUrl,
                    it.linkType,
                    it.categoryId,
                    it.subCategoryId,
                    it.row,
                    it.position,
                    it.trackingId,
                    it.accessibilityAltText,
                    it.tags
                )

                is ProductDomainModel.ProductAmsSingleUiModel -> ProductUiModel.ProductAmsSingleUiModel(
                    it.title,
                    it.elementType,
                    it.imageUrl,
                    it.linkType,
                    it.categoryId,
                    it.subCategoryId,
                    it.row,
                    it.position,
                    it.trackingId,
                    it.accessibilityAltText,
                    it.tags
                )
            }
        }
    }

    private fun ProductDomainModel.ProductCategoryDomainModel.toUiModel(
        showAsHeader: Boolean
    ) = ProductUiModel.ProductCategoryUiModel(description, showAsHeader)

    /**
     * reviewScore becomes 0f when it is null or not a number, and the flag after reviewCount is
     * true only for a parsed score above 0. Image URLs are reduced to file names with
     * fileNameFromPath.
     */
    private fun ProductDomainModel.ProductItemDomainModel.toUiModel(
        priceRange: PriceRange,
        isFavorite: Boolean
    ) = ProductUiModel.ProductItemUiModel(
        id,
        styleId,
        name,
        priceRange,
        description,
        imageUrl,
        isFavorite,
        allSizePlacement,
        reviewScore?.toFloatOrNull() ?: 0f,
        reviewCount ?: "",
        reviewScore?.toFloatOrNull()?.let { it > 0 } == true,
        tags,
        null,
        categoryIds,
        colors = colors,
        outOfStock = outOfStock,
        imageResUrl = imageResUrl.mapValues { (_, urls) -> urls.map { url -> url.fileNameFromPath() } },
    )

    // Strips HTML markup from product names.
    private fun MutableList<ProductDomainModel>.sanitizeProductNames() {
        // Items are replaced by index with a copy, so the list size never changes during
        // iteration. Empty names are left as is. Flag 0 is Android's legacy HTML parsing mode.
        forEachIndexed { idx, product ->
            if (product !is ProductDomainModel.ProductItemDomainModel) return@forEachIndexed
            val name = product.name.takeUnless { it.isEmpty() } ?: return@forEachIndexed
            product.copy(
                name = HtmlCompat.fromHtml(name, 0).toString()
            ).also {
                this[idx] = it
            }
        }
    }

    companion object
}
