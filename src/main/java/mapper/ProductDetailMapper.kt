/*
 * Turns a raw product detail response into the detail model for a product page, and then answers
 * the page's questions about images, videos, colors, sizes and inseams. toProductDetailModel walks
 * the first style's variants and customer choices. It fills ordered image and video maps keyed by
 * customer-choice ids, plus the SKU list and the color, size and merge-variant personalization
 * options. The other methods read that model back: selection helpers filter its SKUs by color,
 * fit, size and inseam, and the image helpers flatten its resources and place videos among the
 * images. Brand checks read from BrandConfig change how images are filtered and which placements
 * count.
 */
package mapper

import videomanager.VideoPlayerManagerProvider

import com.valvirex.velmedex.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.CopyHeaderModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.CopyHeaderSectionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.Badge
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.CopyHeader
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.MarketingFlags
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.Sku
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.Variant
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.PersonalizationOptions
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem

import videoitem.VideoPlayer

import app.ui.BrandConfig
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.orDefault
import app.colorpicker.ProductOptionsAdapter
import product.horizontal.ProductHorizontalItem
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * Has no fields, so every result depends only on the arguments and on the brand that BrandConfig
 * reports at call time.
 */
class ProductDetailMapper {

    /**
     * Builds zero, one or two option groups for one variant: the group for the first size
     * dimension comes first and the second-dimension group second, so callers that read index 0
     * and 1 get them in that order when both exist.
     */
    private fun buildProductOptions(variant: Variant): MutableList<ProductOptionsModel> {
        val productOptions = mutableListOf<ProductOptionsModel>()

        val sizeOptions = mutableListOf<ProductOptionsModel>()
        // Each dimension value is used as both id and label, so two entries with the same
        // dimension text produce two options with the same id.
        variant.sizeDimension1List.forEach { sizeDimension ->
            val option = ProductOptionsModel(
                id = sizeDimension.dimension,
                label = sizeDimension.dimension,
                sortOrder = sizeDimension.sortOrder
            )
            sizeOptions.add(option)
        }

        // The group id is the lowercased label name; for example "Waist" gives id "waist" and
        // label "Waist".
        if (sizeOptions.isNotEmpty()) {
            productOptions.add(
                ProductOptionsModel(
                    id = variant.sizeDimension1LabelName.lowercase(),
                    label = variant.sizeDimension1LabelName,
                    options = sizeOptions.sortedWith(SizeOptionSortComparator())
                )
            )
        }

        // Check for a second label name and list
        variant.sizeDimension2List?.let {
            // The second dimension list is optional; when its label name is null the group falls
            // back to id "inseam" and label "Inseam".
            val inseamOptions = mutableListOf<ProductOptionsModel>()
            variant.sizeDimension2List?.forEach { inseamDimension ->
                val option = ProductOptionsModel(
                    id = inseamDimension.dimension,
                    label = inseamDimension.dimension,
                    sortOrder = inseamDimension.sortOrder
                )
                inseamOptions.add(option)
            }
            if (inseamOptions.isNotEmpty()) {
                productOptions.add(
                    ProductOptionsModel(
                        id = variant.sizeDimension2LabelName?.lowercase() ?: "inseam",
                        label = variant.sizeDimension2LabelName ?: "Inseam",
                        options = inseamOptions.sortedWith(InseamOptionSortComparator())
                    )
                )
            }
        }

        // An empty result means the variant has no size choices, and toProductDetailModel then
        // adds no fit entry for it.
        return productOptions
    }

    /**
     * Maps each raw SKU of one customer choice to a SKU model that carries that customer choice's
     * color id, the variant number and the marketing flags given by the caller.
     */
    private fun buildSkuModels(
        skus: List<Sku>,
        variant: Variant,
        colorId: String,
        marketingFlags: List<String>?
    ): List<SkuModel> = skus.map { sku ->
        SkuModel(
            sku.skuNumber,
            sku.inventoryStatus.status != "OUT_OF_STOCK",
            null,
            sku.price.effectivePrice,
            sku.price.effectivePrice,
            sku.price.regularPrice,
            sku.price.regularPrice,
            listOf(colorId),
            colorId,
            variant.variantNumber,
            sku.sizeDimension1,
            sku.sizeDimension2,
            false,
            getOnOrderShipDate(sku),
            marketingFlags,
            sku.price.discountPercentage,
            // Missing dralatix exclusion dates become empty strings
            variant.dralatixExclusionStartDate ?: "",
            variant.dralatixExclusionEndDate ?: ""
        )
    }

    /**
     * Only "ON_ORDER" SKUs carry a ship date; every other status yields null, even when an
     * estimated timestamp is present.
     */
    private fun getOnOrderShipDate(sku: Sku): String? =
        if (sku.inventoryStatus.status == "ON_ORDER") {
            sku.inventoryStatus.estimatedShipTs
        } else null

    /**
     * Builds the key shared by color options, SKUs and image maps: spaces in the color name become
     * hyphens, then the customer choice number follows. For example "Navy Blue", "123" gives
     * "Navy-Blue-123".
     */
    private fun buildCustomerChoiceId(
        colorName: String,
        customerChoice: String,
        sequenceNumber: Int? = null,
    ): String {
        return buildString {
            append(colorName.replace(" ", "-"))
            append("-")
            append(customerChoice)
            // A sequence number of 1 or null adds nothing, so the first image shares the plain
            // color id; sequence 3 gives "Navy-Blue-123-2" because one is subtracted.
            if (sequenceNumber != null && sequenceNumber > 1) {
                append("-")
                append(sequenceNumber - 1)
            }
        }
    }

    /**
     * Produces the ordered option list that the getters below look up by PersonalizationOptions
     * id: color first, then size and merge variant.
     */
    private fun buildPersonalizationOptions(
        colorOptions: List<ProductOptionsModel>,
        sizeOptions: List<ProductOptionsModel>,
        mergeVariantOptions: List<ProductOptionsModel>
    ): List<PersonalizationOptionsModel> {
        val options = mutableListOf<PersonalizationOptionsModel>()

        val colorViewType = PersonalizationOptions.COLOR.id
        // The color entry is always added, even when no swatch was found; distinct() drops options
        // equal to an earlier one, which matters because a swatch crop on several images adds one
        // color option per image.
        options.add(PersonalizationOptionsModel(colorViewType, "Color", colorOptions.distinct(), null))

        if (sizeOptions.isNotEmpty()) {
            val sizeViewType = PersonalizationOptions.SIZE.id
            options.add(PersonalizationOptionsModel(sizeViewType, "Size", sizeOptions, null))
        }

        // The merge variant entry is added under the same sizeOptions check as the size entry, so
        // a product without fit groups gets neither.
        if (sizeOptions.isNotEmpty()) {
            val mergeOptionViewCode = PersonalizationOptions.MERGEVARIANT.id
            options.add(PersonalizationOptionsModel(mergeOptionViewCode, "Merge Variant", mergeVariantOptions.distinct(), null))
        }

        return options
    }

    /**
     * An empty list maps to an empty list. Each header becomes one model with a single section,
     * and bullets that are the literal text "null" are dropped.
     */
    private fun mapCopyHeaders(copyHeaders: List<CopyHeader>) =
        copyHeaders.takeIf { copyHeader -> copyHeader.isNotEmpty() }?.mapNotNull { copyHeader ->
            copyHeader.run {
                CopyHeaderModel(
                    label.capitalizeWords(),
                    listOf(
                        CopyHeaderSectionsModel(
                            label = name,
                            description = description,
                            bullets = bullets.filter { it != "null" }
                        )
                    )
                )
            }
        } ?: listOf()

    /**
     * Unlike mapCopyHeaders, a null input stays null while an empty input becomes an empty list,
     * and bullets are passed through unfiltered.
     */
    private fun mapInfoTabs(copyHeaders: List<CopyHeader>?): List<InfoTabsModel>? =
        copyHeaders?.takeIf { copyHeader -> copyHeader.isNotEmpty() }?.mapNotNull { copyHeader ->
            copyHeader.run {
                InfoTabsModel(
                    label.capitalizeWords(),
                    listOf(
                        SectionsModel(
                            title = name,
                            copy = description,
                            bulletsList = bullets
                        )
                    )
                )
            }
        } ?: copyHeaders?.let { listOf() }

    /**
     * Returns the flag contents ordered by position number; sortedWith is stable, so flags with
     * equal positions keep their input order, and a null list stays null.
     */
    private fun mapMarketingFlags(marketingFlags: List<MarketingFlags>?): List<String>? =
        marketingFlags?.sortedWith(MarketingFlagPositionComparator())?.map { it.flagContent }

    private class MarketingFlagComparator : Comparator<MarketingFlags> {
        override fun compare(a: MarketingFlags, b: MarketingFlags): Int {
            // compareValues orders a null position before any non-null one.
            return compareValues(a.positionNumber, b.positionNumber)
        }
    }

    private class BadgePositionComparator : Comparator<Badge> {
        override fun compare(a: Badge, b: Badge): Int {
            return compareValues(a.positionNumber, b.positionNumber)
        }
    }

    // Sorts marketing flags by their position number
    private class MarketingFlagPositionComparator : Comparator<MarketingFlags> {
        override fun compare(a: MarketingFlags, b: MarketingFlags): Int {
            return compareValues(a.positionNumber, b.positionNumber)
        }
    }

    // Sorts size and inseam options by their sort order
    private class SizeOptionSortComparator : Comparator<ProductOptionsModel> {
        /**
         * The sort is stable, so options with the same sort order keep the order of the source
         * list.
         */
        override fun compare(a: ProductOptionsModel, b: ProductOptionsModel): Int {
            return compareValues(a.sortOrder, b.sortOrder)
        }
    }

    private class InseamOptionSortComparator : Comparator<ProductOptionsModel> {
        override fun compare(a: ProductOptionsModel, b: ProductOptionsModel): Int {
            return compareValues(a.sortOrder, b.sortOrder)
        }
    }

    /**
     * Null badge type, id and content become empty strings, and the position number is turned into
     * text after sorting by it.
     */
    private fun mapBadges(badges: List<Badge>?): List<com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Badge>? {
        // Badges are sorted by their position number
        return badges?.sortedWith(BadgePositionComparator())
            ?.map { badge ->
                com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Badge(
                    type = badge.type.orEmpty(),
                    dynamicId = badge.dynamicId.orEmpty(),
                    content = badge.content.orEmpty(),
                    positionNumber = badge.positionNumber.toString()
                )
            }
    }

    /**
     * Returns null when the response has no style; otherwise every map, list and option set below
     * is filled in one pass over the first style's variants.
     */
    fun toProductDetailModel(domainModel: ProductDetailCapiModel): ProductDetailModel? {
        // Only the first style is mapped
        val style = domainModel.styles.firstOrNull() ?: return null

        // LinkedHashMap keeps images in the order they are read from variants and customer
        // choices. imageIds is a LinkedHashSet, so duplicate keys collapse and the order of its
        // toList() follows first insertion.
        val productImageURLs = LinkedHashMap<String, ArrayList<ImageURLModel>>()
        val imageIds = linkedSetOf<String>()
        // Video entries keyed like images; the same key is also written to productImageURLs and
        // imageIds, so a video occupies a slot in the image order.
        val productVideos = LinkedHashMap<String, List<ImageURLModel>>()
        // Video keys in the order they were met; duplicates are removed with distinct() when the
        // model is built.
        val longVideoIds = mutableListOf<String>()
        val skuList = mutableListOf<SkuModel>()
        val colorOptions = mutableListOf<ProductOptionsModel>()
        val sizeOptions = mutableListOf<ProductOptionsModel>()
        val mergeVariantOptions = mutableListOf<ProductOptionsModel>()
        // This one list instance is handed to every color option built below.
        val copyHeaders = mutableListOf<CopyHeaderModel>()

        copyHeaders.addAll(mapCopyHeaders(style.copyHeaders))

        // Stays empty unless some variant has marketing flags.
        var marketingFlags: List<String> = mutableListOf()
        var styleDescription: String? = null

        // Each pass overwrites styleDescription, so the model receives the last variant's
        // description.
        style.variants.forEach { variant ->

            styleDescription = variant.styleDescription

            // Marketing flags come from the last variant that has them
            mapMarketingFlags(variant.marketingFlags?.sortedWith(MarketingFlagComparator()))?.let {
                marketingFlags = it.toMutableList()
            }

            // Each variant with size choices becomes one fit entry whose id is the variant number
            // and whose options are its size and inseam groups; SKUs reference the same variant
            // number.
            val productOptions = buildProductOptions(variant)
            if (productOptions.isNotEmpty()) {
                sizeOptions.add(
                    ProductOptionsModel(
                        id = variant.variantNumber,
                        label = variant.variantName,
                        options = productOptions
                    )
                )
            }

            // Extract images and build color options
            variant.customerChoices.forEach { customerChoice ->
                val colorId = buildCustomerChoiceId(
                    customerChoice.colorDescription, customerChoice.customerChoiceNumber
                )
                // Each image is stored under its color id plus sequence number; a later image or
                // video with the same key replaces the earlier list in productImageURLs, while
                // imageIds keeps the key's first position.
                customerChoice.images.forEach { image ->
                    val imageUrlKey = buildCustomerChoiceId(
                        customerChoice.colorDescription,
                        customerChoice.customerChoiceNumber,
                        image.sequenceNumber
                    )
                    imageIds.add(imageUrlKey)
                    val imageURLModels = ArrayList<ImageURLModel>()
                    // Only the three known crop types become image entries; the legacy placement
                    // "p01" is stored as "p1" and any other placement is lowercased, which is the
                    // form the index lookups compare against.
                    image.crops.forEach { crop ->
                        val usage = when (crop.type) {
                            "QUICK LOOK IMAGE" -> "small"
                            "ZOOM" -> "zoom"
                            "VIEW LARGE IMAGE" -> "large"
                            else -> null
                        }
                        if (usage != null) {
                            val url = VelmedexConfig.imageUrl(crop.url)
                            imageURLModels.add(
                                ImageURLModel(
                                    url,
                                    usage,
                                    null,
                                    if (image.legacyPlacement == "p01") "p1" else image.legacyPlacement.lowercase(),
                                )
                            )
                        }
                        // A swatch crop is not part of the image list; it only creates a color
                        // option whose pattern image uses the "small" usage.
                        if (crop.type == "SWATCH") {
                            // Build colorOption
                            val newImage = ImageURLModel(
                                VelmedexConfig.imageUrl(crop.url),
                                "small",
                                null
                            )
                            colorOptions.add(
                                ProductOptionsModel(
                                    id = colorId,
                                    label = customerChoice.colorDescription,
                                    imagePattern = newImage,
                                    colorPaletteSeasonCode = customerChoice.colorPaletteSeasonCode,
                                    copyHeaders = copyHeaders,
                                    seasonCode = customerChoice.colorPaletteSeasonCode,
                                    name = variant.styleDescription,
                                    marketingFlags = mapMarketingFlags(customerChoice.marketingFlags),
                                    badges = mapBadges(customerChoice.badges)
                                )
                            )
                        }
                    }
                    productImageURLs[imageUrlKey] = imageURLModels
                }
                // Only entries typed "VIDEO" are used; other video types add nothing.
                customerChoice.videos.forEach { video ->
                    if (video.type == "VIDEO") {
                        // The key comes from the video's poster image sequence number, so it can
                        // match an image key of the same customer choice and replace that image
                        // list.
                        val productVideoKey = buildCustomerChoiceId(
                            customerChoice.colorDescription, customerChoice.customerChoiceNumber, video.image.sequenceNumber
                        )
                        imageIds.add(productVideoKey)
                        longVideoIds.add(productVideoKey)
                        val imageURLModels = ArrayList<ImageURLModel>()
                        video.image.crops.forEach { crop ->
                            val usage = when (crop.type) {
                                "QUICK LOOK IMAGE" -> "small"
                                "ZOOM" -> "zoom"
                                "VIEW LARGE IMAGE" -> "large"
                                else -> null
                            }
                            if (usage != null) {
                                val url = VelmedexConfig.imageUrl(crop.url)
                                imageURLModels.add(
                                    ImageURLModel(
                                        url,
                                        usage,
                                        null,
                                        if (video.image.legacyPlacement == "p01") "p1" else video.image.legacyPlacement.lowercase()
                                    )
                                )
                            }
                        }
                        // The video URL is stored as a single "large" entry tagged with its key;
                        // populateProductImages later switches the usage to "video".
                        val videoList = mutableListOf<ImageURLModel>()
                        videoList.add(
                            ImageURLModel(
                                VelmedexConfig.imageUrl(video.url), "large", null, imageId = productVideoKey
                            )
                        )
                        productImageURLs[productVideoKey] = imageURLModels
                        productVideos[productVideoKey] = videoList
                    }
                }
                // Build skuModel
                val skusMarketingFlags = mapMarketingFlags(customerChoice.marketingFlags)
                // SKUs are appended per customer choice, so skuList keeps variant order and then
                // customer-choice order.
                skuList.addAll(buildSkuModels(customerChoice.skus, variant, colorId, skusMarketingFlags))
            }
        }

        // Build personalization options
        val personalizationOptions =
            buildPersonalizationOptions(colorOptions, sizeOptions, mergeVariantOptions)

        val styleNumber = style.styleNumber
        val fitTypeId = style.sizeChartId
        val infoTabsContentList = mapInfoTabs(style.copyHeaders)

        val isGiftCard = style.isGiftCard
        // The product-type check ignores case: "DropShip" and "dropship" both count.
        val isDropShip = style.webProductType.lowercase() == "dropship"
        val maxItemsPerCheckout = style.productPageMaxQuantity
        val mergeType = style.mergeType

        // Arguments are positional; styleNumber is passed twice and several slots are null, so any
        // change to the model's constructor order must be mirrored here.
        return ProductDetailModel(
            styleNumber,
            style.styleDescription,
            style.price?.minEffectivePrice,
            style.price?.maxEffectivePrice,
            style.price?.minRegularPrice,
            style.price?.maxRegularPrice,
            styleDescription,
            null,
            productImageURLs,
            imageIds.toList(),
            productVideos,
            longVideoIds.distinct(),
            null,
            skuList,
            personalizationOptions,
            marketingFlags,
            styleNumber,
            fitTypeId,
            infoTabsContentList,
            isGiftCard,
            isDropShip,
            maxItemsPerCheckout,
            mergeType
        )
    }

    /**
     * Takes the text before the first hyphen of the product id and returns the color id of the
     * first SKU whose id contains it; for example "456-2" looks for "456". A null id, null SKU
     * list or no match returns null.
     */
    fun findColorIdForProduct(productId: String?, skus: List<SkuModel>?): String? {
        productId?.split("-")?.firstOrNull()?.let { customerChoiceNumber ->
            skus?.let { skusList ->
                return skusList.find { it.id?.contains(customerChoiceNumber) ?: false }?.colorId
            }
        }
        return null
    }

    fun findCarouselIndex(
        placements: List<String>,
        carouselItems: List<Set<ImageURLModel>>,
        imageId: String,
        videoPosition: String?,
        pdpUrl: String,
    ): Int {
        // Video sets are first moved to the chosen position so the returned index refers to the
        // same order the carousel shows.
        var sortedProductImagesList = groupImageSetsWithVideos(carouselItems, videoPosition)
        // Old Navy only keeps the image sets that belong to the requested image id
        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            sortedProductImagesList = sortedProductImagesList.filter { set ->
                set.map { it.imageId }.contains(imageId)
            }
        }
        // With placements, the file names decide the match; without them, the first item's image
        // id decides.
        return if (placements.isNotEmpty()) {
            // Banana Republic placements may contain "tbd", which is not a real placement
            val sizePlacements = if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                placements.filter { it != "tbd" }
            } else {
                placements
            }
            val desiredSizePreference = if (sizePlacements.contains("p1")) {
                "p1"
            } else if (sizePlacements.contains("p01")) {
                "p01"
            } else {
                sizePlacements.firstOrNull()
            }
            // A set matches when one of its URL file names is a prefix of pdpUrl and its first
            // item whose usage ends in "large" has a non-empty placement; -1 means no set matched.
            sortedProductImagesList.indexOfFirst { set ->
                val filesNameList = set.mapNotNull { it.url?.fileNameFromPath() }
                // Compare the file names against the start of the PDP url
                val containsTargetId = filesNameList.map { fileName -> pdpUrl.startsWith(fileName) }
                containsTargetId.contains(true) &&
                    (set.firstOrNull { it.usage?.endsWith("large") == true }?.placement ?: "").isNotEmpty()
            }.takeIf { it != -1 } ?: -1
        } else {
            // first() throws on an empty set, so every set must hold at least one item.
            sortedProductImagesList.indexOfFirst { items ->
                items.first().imageId?.contains(imageId) ?: false
            }.takeIf { it != -1 } ?: -1
        }
    }

    /**
     * Joins the size and merge variant entries into one fit list and moves every fit whose label
     * ends with "Petite" to the end; for example "Regular", "Petite", "Tall" becomes "Regular",
     * "Tall", "Petite". The fit index used by the selection helpers counts positions in this list.
     */
    fun orderSizeOptions(personalizationOptions: List<PersonalizationOptionsModel>?): List<ProductOptionsModel> {
        val defaultSizeOptions =
            personalizationOptions?.find { it.id == PersonalizationOptions.SIZE.id }?.options ?: listOf()
        val mergeVariantOptions =
            personalizationOptions?.find { it.id == PersonalizationOptions.MERGEVARIANT.id }?.options ?: listOf()
        val sizeOptions = defaultSizeOptions + mergeVariantOptions
        val couldBePetite = sizeOptions.filter { option -> option.label?.endsWith("Petite") == true }
        val notPetite = sizeOptions.filter { option -> option.label?.endsWith("Petite") != true }
        return notPetite + couldBePetite
    }

    /**
     * Finds the position of the image for imageId in the same order orderImagesWithVideos
     * produces, or -1.
     */
    fun findImageIndex(
        placements: List<String>,
        carouselItems: List<ImageURLModel>,
        imageId: String,
        videoPosition: String?,
        placementSizePreference: String? = null,
        comesFromDrareLor: Boolean = false
    ): Int {
        val finalProductImages = orderImagesWithVideos(carouselItems, videoPosition, imageId, comesFromDrareLor)
        return if (placements.isNotEmpty()) {
            val sizePlacements = if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                placements.filter { it != "tbd" }
            } else {
                placements
            }
            // For example, placements "tbd", "p01", "p2" with no preference: on the brand that
            // drops "tbd", no "p1" exists, so "p01" is chosen.
            val desiredSizePreference = when {
                // Prefer the requested placement, then p1, p01 or the first one
                placementSizePreference != null && sizePlacements.contains(placementSizePreference) -> placementSizePreference
                sizePlacements.contains("p1") -> "p1"
                sizePlacements.contains("p01") -> "p01"
                else -> sizePlacements.firstOrNull()
            }
            // The placement comparison ignores case, and the image id only has to start with
            // imageId, so "Navy-123" also matches "Navy-123-2".
            finalProductImages.indexOfFirst { items ->
                items.imageId?.startsWith(imageId) == true &&
                    items.placement.equals(desiredSizePreference, ignoreCase = true)
            }.takeIf { it != -1 } ?: -1
        } else {
            // Without placements, the first image whose id contains imageId anywhere is taken.
            finalProductImages.indexOfFirst { items ->
                items.imageId?.contains(imageId) ?: false
            }.takeIf { it != -1 } ?: -1
        }
    }

    /**
     * Groups colors by equal current price in first-seen order and sets each model's priceType to
     * Center or Group as a side effect.
     */
    fun groupColorsByPrice(colorOptions: List<ProductOptionsUIModel>): MutableList<ColorByPriceUIModel> {
        val groupedColors = mutableListOf<ColorByPriceUIModel>()

        // The first color always opens a Center group without the placeholder entry that later
        // groups get.
        colorOptions.forEachIndexed { index, model ->
            if (index == 0) {
                model.priceType = ProductOptionsAdapter.Alignment.Center
                val productOptionsList = mutableListOf<ProductOptionsUIModel>()
                productOptionsList.add(model)
                groupedColors.add(
                    ColorByPriceUIModel(
                        priceType = ProductOptionsAdapter.Alignment.Center,
                        priceRange = model.priceRange,
                        productOptions = productOptionsList,
                        isEmptyItem = false,
                        discount = model.discount
                    )
                )
            } else {
                // A color joins the first non-placeholder group that already holds an option with
                // the same current price.
                val group =
                    groupedColors.withIndex().firstOrNull { (_, colorByPriceModel) ->
                        !colorByPriceModel.isEmptyItem && colorByPriceModel.productOptions?.firstOrNull { it.currentPrice == colorOptions[index].currentPrice } != null
                    }
                // Joining turns both the model and the group into Group alignment, so a group of
                // one stays Center.
                if (group != null) {
                    model.priceType = ProductOptionsAdapter.Alignment.Group
                    val existingColorByPriceModel = groupedColors[group.index]
                    val existingColorByPriceProductOptions = existingColorByPriceModel.productOptions
                    existingColorByPriceProductOptions?.let {
                        it.add(model)
                        existingColorByPriceModel.priceType = ProductOptionsAdapter.Alignment.Group
                        existingColorByPriceModel.productOptions = it
                    }
                } else {
                    // A new price adds two entries: a placeholder with isEmptyItem true and
                    // discount 0, then the real group. Both hold the same list, so later colors
                    // added to the group also appear in the placeholder. For example prices 10,
                    // 10, 12 give the 10 group, a placeholder for 12, then the 12 group.
                    val productOptionsList = mutableListOf<ProductOptionsUIModel>()
                    model.priceType = ProductOptionsAdapter.Alignment.Center
                    productOptionsList.add(model)
                    groupedColors.add(
                        ColorByPriceUIModel(
                            priceType = ProductOptionsAdapter.Alignment.Center, // Default price type, will be updated if additional items are added
                            priceRange = model.priceRange,
                            productOptions = productOptionsList,
                            isEmptyItem = true,
                            discount = 0
                        )
                    )
                    groupedColors.add(
                        ColorByPriceUIModel(
                            priceType = ProductOptionsAdapter.Alignment.Center, // Default price type, will be updated if additional items are added
                            priceRange = model.priceRange,
                            productOptions = productOptionsList,
                            isEmptyItem = false,
                            discount = model.discount
                        )
                    )
                }
            }
        }

        return groupedColors
    }

    fun getPreSelectedColorIndex(
        colorByPriceGroupOptions: List<ColorByPriceUIModel>,
        preSelectedColor: String
    ): Int {
        colorByPriceGroupOptions.firstOrNull()?.productOptions?.filter { it.id == preSelectedColor }
        return 0
    }

    /**
     * Returns the color entry's options, or an empty list when the options or the color entry are
     * missing.
     */
    fun getColorOptions(personalizationOptions: List<PersonalizationOptionsModel>?): List<ProductOptionsModel> {
        val defaultColorOptions =
            personalizationOptions?.find { it.id == PersonalizationOptions.COLOR.id }?.options ?: listOf()
        return defaultColorOptions
    }

    /**
     * Narrows the selected color's SKUs to the chosen size and returns them with the inseam
     * options of the chosen fit that those SKUs still have.
     */
    fun getSizeSelection(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentSizeSelected: String?
    ): Pair<List<SkuModel>?, List<ProductOptionsModel>> {
        // A null size selection keeps every SKU of the color; a color index out of range gives
        // null SKUs and an empty option list.
        var skus = findSkusForSelectedColor(currentProductDetail, currentColorSelected)
        currentSizeSelected?.let { id ->
            skus = skus?.filter { it.sizeId == id }
        }
        val inseamOptions = skus?.let {
            val allInseams = getSecondaryOptions(currentProductDetail.personalizationOptions, currentFitSelected)
            // Keep only the inseams that some of these SKUs have
            allInseams?.filter { opt -> opt.id in (skus?.map { it.inseamId } ?: listOf()) } ?: listOf()
        }
        return skus to (inseamOptions ?: listOf())
    }

    fun getInseamSelection(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentInseamSelected: String?
    ): Pair<List<SkuModel>?, List<ProductOptionsModel>> {
        // Mirror of getSizeSelection: narrows by inseam and returns the fit's size options that
        // the remaining SKUs have.
        var skus = findSkusForSelectedColor(currentProductDetail, currentColorSelected)
        currentInseamSelected?.let { id ->
            skus = skus?.filter { it.inseamId == id }
        }
        // A null SKU list or a fit without a first option group both end as an empty list.
        val sizeOptions = skus?.let { socks ->
            val allSizes = getPrimaryOptions(currentProductDetail.personalizationOptions, currentFitSelected)
            allSizes?.filter { opt -> opt.id in (socks.map { it.sizeId }) }
        }
        return skus to (sizeOptions ?: listOf())
    }

    /**
     * Flattens the detail model into productImagesList in imageIds order and records where each id
     * sits; the image and video models are changed in place.
     */
    fun populateProductImages(
        currentProductDetail: ProductDetailModel,
        productImagesList: MutableList<ImageURLModel>,
        productColorsStartPositions: MutableMap<String, Int>,
    ) {
        // Save images of current product in viewpager
        productImagesList.clear()

        // Mark every video resource with the video usage
        currentProductDetail.videoResources?.values?.flatten()
            ?.forEach { imageURLModel -> imageURLModel.usage = "video" }
        // The stored number is the id's index in imageIds, not its position in productImagesList,
        // since each id can add several images.
        currentProductDetail.imageIds?.forEachIndexed { index, imageId ->
            productColorsStartPositions[imageId] = index
            val videoResources = currentProductDetail.videoResources
            // When a key has video resources, only the video is added for it, so the poster images
            // stored under the same key are left out.
            if (!videoResources.isNullOrEmpty() && videoResources.any { it.key == imageId }) {
                productImagesList.addAll(
                    currentProductDetail.videoResources?.get(imageId)?.also { list ->
                        list.forEach { it.imageId = imageId }
                    } ?: emptyList()
                )
            } else {
                productImagesList.addAll(
                    currentProductDetail.imageResources?.get(imageId)?.also { list -> list.forEach { it.imageId = imageId } } ?: emptyList()
                )
            }
        }
    }

    /**
     * Builds the carousel items for the product images and inserts the videos after
     * the image at [videoPosition], or after the last image.
     *
     * @param videoPosition Position of the videos; its last two characters are dropped before parsing.
     * @param selectedColor For Old Navy, only images whose id starts with it are kept.
     * @param preventVideoForSoldOutProduct When set, the videos are left out.
     * @return A list of [ProductHorizontalItem] objects for images and videos.
     */
    fun buildVideoPlayerItems(
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>,
        videoPosition: String?,
        selectedColor: String = "",
        preventVideoForSoldOutProduct: Boolean = false
    ): List<ProductHorizontalItem> {
        // Images and videos are collected separately so the videos can be inserted as one block.
        val generalImages: MutableList<ProductHorizontalItem> = mutableListOf()
        val longVideoImages: MutableList<ProductHorizontalItem> = mutableListOf()
        // The position text loses its last two characters before parsing; for example "3rd" gives
        // 3 and "12th" gives 12, while text that does not parse gives null.
        val validTargetVideoPosition: Int? = videoPosition?.dropLast(2)?.toIntOrNull()
        // Filter the images by the selected color for Old Navy
        val productImages =
            if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) productImagesList.filter {
                it.imageId?.startsWith(
                    selectedColor,
                    ignoreCase = true
                ).orDefault(true)
            } else productImagesList
        // Entries without a URL are skipped; only entries whose usage is "video" become video
        // items and receive the player manager.
        productImages.forEach { productImage ->
            productImage.url?.let { imageUrl ->
                val isVideo: Boolean = productImage.usage == "video"
                // Only videos get the player manager
                val controller = if (isVideo) videoPlayerManager else null
                if (isVideo) {
                    longVideoImages.add(
                        ProductHorizontalItem(
                            url = imageUrl,
                            videoPlayerManager = controller,
                            isVideo = isVideo
                        )
                    )
                } else {
                    generalImages.add(
                        ProductHorizontalItem(
                            url = imageUrl,
                            videoPlayerManager = controller,
                            isVideo = isVideo
                        )
                    )
                }
            }
        }
        // Safe position for inserting videos
        val insertVideosInPosition = if (
            validTargetVideoPosition != null && validTargetVideoPosition <= generalImages.size
        ) {
            // A position of 3 with five images puts the videos before the fourth image; a position
            // larger than the image count, or none, puts them at the end.
            validTargetVideoPosition
        } else {
            generalImages.size
        }

        // When videos are prevented, only the images are returned.
        if (!preventVideoForSoldOutProduct) {
            generalImages.addAll(insertVideosInPosition, longVideoImages)
        }

        return generalImages
    }

    /**
     * Keeps "large" images and videos in their input order; getLargeVideoImages applies the same
     * filter.
     */
    fun getLargeImages(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("large", "video") }
    }

    fun getLargeVideoImages(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("large", "video") }
    }

    /**
     * Keeps "zoom" images and videos, which is what a zoom view needs after populateProductImages
     * has tagged videos.
     */
    fun getZoomImages(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("zoom", "video") }
    }

    /**
     * Converts a list of [ImageURLModel] items into a list of [ProductViewPagerItem]s,
     * omitting any image whose URL is null.
     *
     * @return A list of [ProductViewPagerItem]s with valid URLs and their video flags.
     */
    fun toViewPagerItems(productImagesList: List<ImageURLModel>): List<ProductViewPagerItem> {
        // Video status comes from the "video" usage set by populateProductImages.
        return productImagesList.mapNotNull { item ->
            val isVideo = item.usage == "video"
            item.url?.let { url ->
                ProductViewPagerItem(
                    url = url,
                    isVideo = isVideo
                )
            }
        }
    }

    /**
     * Converts a list of [ProductHorizontalItem] objects into a list of [ProductViewPagerItem] objects
     * for a view pager's adapter.
     *
     * @param images The list of [ProductHorizontalItem] to be converted.
     * @return A list of [ProductViewPagerItem] with mapped `url` and `isVideo` values.
     */
    fun horizontalItemsToViewPagerItems(images: List<ProductHorizontalItem>): List<ProductViewPagerItem> {
        return images.map { item ->
            ProductViewPagerItem(url = item.url, isVideo = item.isVideo)
        }
    }

    /**
     * Splits the image sets into image and video sets and inserts the video sets after
     * the image set at [videoPosition], or after the last image set.
     */
    fun groupImageSetsWithVideos(
        productImagesList: List<Set<ImageURLModel>>,
        videoPosition: String?,
    ): List<Set<ImageURLModel>> {
        // Each set is classified by its first item, so mixed sets follow whatever that first item
        // is.
        val finalViewPagerItems: MutableList<Set<ImageURLModel>> = mutableListOf()
        val finalViewPagerVideos: MutableList<Set<ImageURLModel>> = mutableListOf()
        val targetPosition = videoPosition?.dropLast(2)?.toIntOrNull()
        // Sets whose first item has no URL are dropped; an empty set makes first() throw.
        productImagesList.forEach { productImages ->
            if (productImages.first().url != null) {
                val isVideo: Boolean = productImages.first().usage == "video"
                if (isVideo) {
                    finalViewPagerVideos.add(productImages)
                } else {
                    finalViewPagerItems.add(productImages)
                }
            }
        }
        // Same parsing and placement rule as buildVideoPlayerItems: for example "2nd" with four
        // image sets inserts the video sets at index 2.
        val insertPosition = if (targetPosition != null && targetPosition <= finalViewPagerItems.size) {
            targetPosition
        } else {
            finalViewPagerItems.lastIndex + 1
        }
        finalViewPagerItems.addAll(insertPosition, finalViewPagerVideos)
        return finalViewPagerItems
    }

    /**
     * Splits the images into images and videos and inserts the videos after the image
     * at [videoPosition], or after the last image. Images without a URL are dropped.
     * For Old Navy, outside the in-store PDP, only images whose id starts with [imageId] are kept.
     */
    private fun orderImagesWithVideos(
        productImages: List<ImageURLModel>,
        videoPosition: String?,
        imageId: String,
        comesFromDrareLor: Boolean
    ): List<ImageURLModel> {
        // Works like groupImageSetsWithVideos, but on single images and with the brand filter
        // applied first.
        val finalViewPagerItems: MutableList<ImageURLModel> = mutableListOf()
        val finalViewPagerVideos: MutableList<ImageURLModel> = mutableListOf()
        val targetPosition: Int? = videoPosition?.dropLast(2)?.toIntOrNull()
        val isOldNavy = BrandConfig.getDefault().getBrand() == Brand.OldNavy

        // When comesFromDrareLor is true the brand filter is skipped and all images stay.
        val filteredProductImages = if (isOldNavy && !comesFromDrareLor) {
            productImages.filter { it.imageId?.startsWith(imageId).orDefault(true) }
        } else {
            productImages
        }
        filteredProductImages.forEach { imageURLModel ->
            if (imageURLModel.url != null) {
                if (imageURLModel.usage == "video") {
                    finalViewPagerVideos.add(imageURLModel)
                } else {
                    finalViewPagerItems.add(imageURLModel)
                }
            }
        }
        // A position above the image count or one that does not parse falls back to the end of the
        // list.
        val insertPosition = if (targetPosition != null && targetPosition <= finalViewPagerItems.size) {
            targetPosition
        } else {
            finalViewPagerItems.lastIndex + 1
        }
        finalViewPagerItems.addAll(insertPosition, finalViewPagerVideos)
        return finalViewPagerItems
    }

    /**
     * Returns the indices of the size options (optionIndex 0) or inseam options (optionIndex 1)
     * that have an available SKU for the current fit.
     */
    fun getAvailableOptionIndices(
        optionIndex: Int,
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentInseamSelected: String?,
        currentSizeSelected: String?
    ): Set<Int> {
        // Indices refer to the option list that the matching selection helper returns, not to the
        // full option list.
        val result = mutableSetOf<Int>()
        // The fit id is the id of the chosen entry in orderSizeOptions; when the index is out of
        // range "1" is used.
        val currentFit = orderSizeOptions(currentProductDetail.personalizationOptions).getOrNull(
            currentFitSelected
        )?.id
            ?: "1"
        when (optionIndex) {
            // For sizes, the SKUs are first narrowed by the chosen inseam, then a size index is
            // kept when an available SKU of the current fit has that size.
            0 -> {
                val (skus, sizes) = getInseamSelection(
                    currentProductDetail,
                    currentColorSelected,
                    currentFitSelected,
                    currentInseamSelected
                )
                // Only SKUs whose isAvailable is true count, so out-of-stock and null availability
                // are both excluded.
                val filteredSkus = skus?.filter { it.isAvailable == true && it.fitId == currentFit }
                if (filteredSkus != null) {
                    sizes.forEachIndexed { index, option ->
                        if (filteredSkus.any { it.sizeId == option.id }) {
                            result.add(index)
                        }
                    }
                }
            }

            // For inseams, the SKUs are narrowed by the chosen size, and each inseam index is kept
            // the same way.
            1 -> {
                val (skus, inseams) = getSizeSelection(
                    currentProductDetail,
                    currentColorSelected,
                    currentFitSelected,
                    currentSizeSelected
                )
                val filteredSkus = skus?.filter { it.isAvailable == true && it.fitId == currentFit }
                if (filteredSkus != null) {
                    inseams.forEachIndexed { index, option ->
                        if (filteredSkus.any { it.inseamId == option.id }) {
                            result.add(index)
                        }
                    }
                }
            }
        }
        // Any optionIndex other than 0 or 1 returns an empty set.
        return result
    }

    /**
     * The color index counts only colors that have at least one available SKU; for example, if the
     * second of three colors is sold out, index 1 means the third color.
     */
    private fun findSkusForSelectedColor(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int
    ): List<SkuModel>? {
        val colorOptions = getColorOptions(currentProductDetail.personalizationOptions)
        val colorsAvailable = colorOptions.filter {
            (it.id in
                    (currentProductDetail.skus?.filter { it.isAvailable == true }
                        ?.map { it.colorId } ?: listOf()))
        }
        val colorValue =
            colorsAvailable.getOrNull(currentColorSelected)?.id ?: return null
        // Returns every SKU of that color, available or not; an index out of range returns null.
        return currentProductDetail.skus?.filter { it.colorId == colorValue }
    }

    /**
     * Index 0 is the first group built by buildProductOptions, normally the first size dimension.
     */
    private fun getPrimaryOptions(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        currentFitSelected: Int
    ): List<ProductOptionsModel>? {
        return getFitSelectedOptions(personalizationOptions, currentFitSelected)
            ?.getOrNull(0)?.options
    }

    /**
     * Index 1 exists only when the variant has both dimension groups; otherwise this is null.
     */
    private fun getSecondaryOptions(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        currentFitSelected: Int
    ): List<ProductOptionsModel>? {
        return getFitSelectedOptions(personalizationOptions, currentFitSelected)
            ?.getOrNull(1)?.options
    }

    /**
     * The fit index is read against orderSizeOptions, so petite fits are counted after all the
     * others.
     */
    fun getFitSelectedOptions(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        currentFitSelected: Int
    ): List<ProductOptionsModel>? {
        return orderSizeOptions(personalizationOptions).getOrNull(currentFitSelected)?.options
    }
}
