/*
 * Turns a product detail model and its review data into the ordered item list for an in-store
 * product screen. buildUiItems makes the full list once: the hero item, the product-info item when
 * there are info tabs, the fixed shop-online item, and then the rating item. After a colour
 * change, updateUiItems swaps out only the hero item, copying it with a new colour selection, fit
 * text, labels and viewpager start position. Both paths go through the same private helpers, which
 * delegate option and image work to the two injected mappers. All string lookups pass the weakly
 * held context to the string helpers.
 */
package app.seldezo

import android.content.Context
import mapper.ProductDetailMapper
import app.core.Brand
import app.core.util.floatOrZero
import app.core.util.intOrZero
import app.colorpicker.ProductOptionsAdapter2
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import videomanager.VideoPlayerManagerProvider
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.velmedex.presentation.home.shop.drarelor.InStoreProductItemsInfo
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem
import com.valvirex.mobile.gap.R
import videoitem.VideoPlayer
import product.horizontal.ProductHorizontalItem
import java.lang.ref.WeakReference

/**
 * Builds the in-store product detail screen's [SeldeZoItem] list from a
 * [ProductDetailModel] and its review data, using the [ProductDetailMapper] for images and
 * options and the [ProductOptionsUIMapper] for the option UI models.
 */
internal class SeldeZoMapper(
    context: Context,
    private val productDetailUiMapper: ProductDetailMapper,
    private val productOptionsUiMapper: ProductOptionsUIMapper
) {

    /**
     * Held weakly so the mapper does not keep the Context alive; every resource string is fetched
     * by passing this reference to the getStringOrEmpty-style helpers, never a Context.
     */
    private val contextRef = WeakReference(context)

    /**
     * Builds the screen's item list from the domain model.
     */
    fun buildUiItems(
        productDetail: ProductDetailModel,
        reviewSnippet: ReviewSnippet?,
        reviewRating: ReviewRating?,
        productImageUrlList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>,
        placements: List<String>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?
    ): List<SeldeZoItem> {
        val uiItems: MutableList<SeldeZoItem> = mutableListOf()

        // Only the first result's rollup feeds the hero; a null snippet, null or empty results, or
        // a null rollup all give null here.
        val reviewRollUp = reviewSnippet?.results?.firstOrNull()?.rollup
        uiItems += buildHeroInfo(
            productDetail = productDetail,
            reviewRollUp = reviewRollUp,
            productImagesList = productImageUrlList,
            videoPlayerManager = videoPlayerManager,
            placements = placements,
            productColorsStartPositions = productColorsStartPositions,
            videoPosition = videoPosition
        )
         // The info item is left out when the model has no info tabs; the shop-online item after
         // it is always added.
         buildProductInfo(productDetail.infoTabs)?.let { uiItems += it }
         uiItems += SeldeZoItem.InStoreShopProductOnline

        // The rating item is always the last item, even when reviewRating is null.
        uiItems += buildRatingInfo(reviewRating)

        return uiItems
    }

    /**
     * Rebuilds the items list after a colour change.
     *
     * @param colorScrollXPosition Scroll position of the colour picker, stored on the hero item.
     * @param videoPosition Video position passed on to the image lookup; may be null.
     */
    fun updateUiItems(
        selectedColorIndex: Int,
        colorScrollXPosition: Int,
        uiItems: List<SeldeZoItem>,
        productDetail: ProductDetailModel,
        placements: List<String>,
        productImagesList: List<ImageURLModel>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?
    ): List<SeldeZoItem> {
        // map keeps the list's size and order; items other than the hero are returned unchanged.
        return uiItems.map { oldItem ->
            when (oldItem) {
                is SeldeZoItem.SeldeZoHeroInfo -> {
                    // The viewpager start is worked out again for the new colour, because the
                    // image or video match depends on the selected colour id.
                    val positionToScrollViewPager = findInitialColorPosition(
                        productDetail.personalizationOptions,
                        selectedColorIndex,
                        placements,
                        productImagesList,
                        productColorsStartPositions,
                        videoPosition
                    )
                    val personalizationOptions = productDetail.personalizationOptions
                    val colorOptionsModels = productDetailUiMapper.getColorOptions(personalizationOptions)
                    val colorProductOptionUiModels = productOptionsUiMapper.toProductOptionsUIModel(
                        colorOptionsModels,
                        selectedColorIndex
                    )
                    val selectedColorInfo = buildSelectedLabelsText(
                        productDetail,
                        selectedColorIndex
                    )
                    val fitText = buildFitText(personalizationOptions)
                    // copy keeps the title, rating, media lists, brand and merge type from the
                    // earlier hero, and replaces only the colour-, fit- and scroll-related fields.
                    oldItem.copy(
                        colorProductOptionUiModels = colorProductOptionUiModels,
                        currentColorSelected = selectedColorIndex,
                        selectedColorScrollXPosition = colorScrollXPosition,
                        selectedColorLabel = selectedColorInfo,
                        selectedFitText = fitText,
                        initialItemPositionToScroll = positionToScrollViewPager
                    )
                }
                else -> oldItem
            }
        }
    }


    /**
     * Picks the viewpager page to open on for a colour. A matching image or video index from the
     * mapper wins; otherwise the page comes from the colour's start position in the map, or 1 when
     * the colour id is not a key in the map.
     */
    private fun findInitialColorPosition(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        selectedColorIndex: Int,
        placements: List<String>,
        productImagesList: List<ImageURLModel>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?
    ): Int {
        val colorOptionsModels = productDetailUiMapper.getColorOptions(personalizationOptions)
        val colorProductOptionUiModels = productOptionsUiMapper.toProductOptionsUIModel(
            colorOptionsModels,
            selectedColorIndex
        )
        // An out-of-range index, such as the -1 that findSelectedColorIndex returns when no option
        // matches, gives an empty id here rather than throwing.
        val selectedColorId = colorProductOptionUiModels.getOrNull(selectedColorIndex)
            ?.id.orEmpty()


        val largeImagesItems = productDetailUiMapper.getLargeImages(productImagesList)
        val positionByVideo = productDetailUiMapper.findImageIndex(
            placements, largeImagesItems, selectedColorId, videoPosition, comesFromDrareLor = true
        )
        // The mapper signals no match with -1, so any other value is used directly.
        if (positionByVideo != -1) return positionByVideo


        // Example: selectedColorId "c2" with no match above and a map of {"c1" to 4} falls through
        // to the default 1; with {"c2" to 7} it returns 7.
        val startPositionSelectedColor = productColorsStartPositions.getOrDefault(
            selectedColorId,
            1
        )

        return startPositionSelectedColor
    }

    /**
     * Joins the size-option labels into one sentence-like string using two format resources, and
     * returns null when no option has a label.
     */
    private fun buildFitText(personalizationOptions: List<PersonalizationOptionsModel>?): String? {
        val sizeOptions =
            productDetailUiMapper.orderSizeOptions(personalizationOptions = personalizationOptions)
        // Selected index 0 is passed only to build the UI models; only their labels are used
        // below.
        val unskippedSizes = productOptionsUiMapper.toProductOptionsUIModel(
            sizeOptions,
            0
        )

        val fits = unskippedSizes.filter { it.label != null }.mapNotNull { it.label }


        // Returns null rather than an empty string, so the hero can tell that there is no fit
        // text.
        if (fits.isEmpty()) return null

        val size = fits.size
        var text = ""
        val formatComma =
            getStringOrEmpty(contextRef, R.string.text_in_store_product_detail_fit_comma_item)
        val formatAnd =
            getStringOrEmpty(contextRef, R.string.text_in_store_product_detail_fit_ampersand_item)
        // Every label except the last two goes through the comma format, the second-to-last goes
        // through the ampersand format, and the last is appended raw. Example with [Regular, Tall,
        // Petite]: Regular in comma format, then Tall in ampersand format, then Petite. With one
        // label the text is just that label.
        fits.forEachIndexed { index, fit ->
            if (index < size - 1) {
                val item = if (index < size - 2) {
                    String.format(
                        formatComma,
                        fit
                    )
                } else {
                    String.format(formatAnd, fit)
                }
                text += item
            } else {
                text += fit
            }
        }



        return text
    }

    /**
     * Hero block: rating comes from the review rollup, title from the model, brand from the
     * brand config, the colour block from the personalization options and the selected colour,
     * and the viewpager from the mapper's image lists.
     */
    private fun buildHeroInfo(
        productDetail: ProductDetailModel,
        reviewRollUp: ReviewRollUp?,
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>,
        placements: List<String>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?
    ): SeldeZoItem.SeldeZoHeroInfo {
        val title = productDetail.name.orEmpty()
        // Stays null when there is no rollup, so the hero gets a null rating and only the
        // formatted string is filled in.
        val averageRating = reviewRollUp?.averageRating?.toFloat()
        val averageRatingStr = formatAverageRating(averageRating)
        val reviewsCounter = formatReviewsCount(reviewRollUp?.ratingCount.intOrZero())

        val productVideoPlayers = buildVideoItems(
            productImagesList = productImagesList,
            videoPlayerManager = videoPlayerManager,
            videoPosition = videoPosition
        )
        // The viewpager uses zoom images, while the video items and the start position use the
        // large images.
        val productViewPagerItems = buildImageViewPagerItems(productImagesList)

        val personalizationOptions = productDetail.personalizationOptions

        val colorOptionsModels = productDetailUiMapper.getColorOptions(personalizationOptions)
        // Gives 0 when no colour id is found for the product's sku, and -1 when an id is found but
        // no colour option has it.
        val colorIndex = findSelectedColorIndex(
            productId = productDetail.id,
            skus = productDetail.skus,
            colorOptions = colorOptionsModels
        )
        val colorProductOptionUiModels = productOptionsUiMapper.toProductOptionsUIModel(
            colorOptionsModels,
            colorIndex
        )

        // Uses the same colorIndex as the option models, so the selected chip and the viewpager
        // start refer to the same colour.
        val positionToScrollViewPager =
            findInitialColorPosition(
                productDetail.personalizationOptions,
                colorIndex,
                placements,
                productImagesList,
                productColorsStartPositions,
                videoPosition
            )

        val selectedColorLabel = buildSelectedLabelsText(productDetail, colorIndex)
        val selectFitText = buildFitText(personalizationOptions)

        // The brand code comes from the default BrandConfig, not from the navigation arguments.
        // The scroll position starts at 0, and updateUiItems overwrites it later.
        return SeldeZoItem.SeldeZoHeroInfo(
            title = title,
            averageRating = averageRating,
            formattedAverageRating = averageRatingStr,
            reviewsCounter = reviewsCounter,
            styleId = productDetail.id,
            productVideoPlayers = productVideoPlayers,
            productViewPagerItems = productViewPagerItems,
            initialItemPositionToScroll = positionToScrollViewPager,
            brand = BrandConfig.getDefault().getBrand().brandCode,
            colorProductOptionUiModels = colorProductOptionUiModels,
            currentColorSelected = colorIndex,
            selectedColorScrollXPosition = 0,
            selectedColorLabel = selectedColorLabel,
            selectedFitText = selectFitText,
            mergeType = productDetail.mergeType
        )
    }

    private fun buildVideoItems(
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>,
        videoPosition: String?
    ): List<ProductHorizontalItem> {
        // Only the large images are handed to the video builder, together with the manager and the
        // optional video position.
        val largeVideoImages = productDetailUiMapper.getLargeImages(productImagesList)
        return productDetailUiMapper.buildVideoPlayerItems(
            productImagesList = largeVideoImages,
            videoPlayerManager = videoPlayerManager,
            videoPosition = videoPosition
        )
    }

    /** Info tabs, with the tab matching the brand's `fabricCare`/`materialsCare` label shown with its title. */
    private fun buildProductInfo(infoTabs: List<InfoTabsModel>?): SeldeZoItem.InStoreProductInfo? {
        infoTabs ?: return null
      // The care-tab title to match depends on the brand: OldNavy matches the materialsCare string
      // and every other brand matches fabricCare.
      val t = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy)
            getStringOrEmpty(
                contextRef,
                R.string.materialsCare
            )
        else getStringOrEmpty(
                contextRef,
                R.string.fabricCare
            )

        val tabs = mutableListOf<InStoreProductItemsInfo>()
        // Only the first tab whose title equals the care label is kept, and it goes first with its
        // title shown. Any later tabs with that same title are dropped entirely, because the loop
        // below skips every tab carrying that title.
        infoTabs.firstOrNull { it.title == t }?.let { firstGroup ->
            tabs += InStoreProductItemsInfo(
                title = firstGroup.title,
                section = buildSectionsText(firstGroup.sections),
                displayTitle = true
            )
        }

        // Tabs not titled with the care label follow in their original order with titles hidden.
        infoTabs.forEach { group ->
            if (group.title != t) {
                tabs += InStoreProductItemsInfo(
                    title = group.title,
                    section = buildSectionsText(group.sections),
                    displayTitle = false
                )
            }
        }
        // The heading for the whole info block is the product_info string, separate from the
        // per-tab titles.
        val parentTabTitle =  getStringOrEmpty(
            contextRef,
            R.string.product_info
        )

        return SeldeZoItem.InStoreProductInfo(tabs, parentTabTitle)
    }

    /**
     * Reads only the first result's rollup. The nullable count is kept in ratings, while
     * totalReviews and avgRating get number defaults (avgRating is 0 when there is no rollup).
     */
    private fun buildRatingInfo(reviewRating: ReviewRating?): SeldeZoItem.SeldeZoRatingInfo {
        val rollup = reviewRating?.results?.firstOrNull()?.rollup
        val histogram = rollup?.ratingHistogram
        val totalReviewCount = rollup?.ratingCount
        val averageRating = (rollup?.averageRating ?: 0F).toFloat()
        return SeldeZoItem.SeldeZoRatingInfo(
            ratingHistogramItems = histogram,
            ratings = totalReviewCount,
            avgRating = averageRating,
            totalReviews = rollup?.ratingCount.intOrZero()
        )
    }

    private fun formatAverageRating(averageRating: Float?): String {
        return averageRating.floatOrZero().toString()
    }

    /**
     * The count is substituted into the reviews-counter format resource, so the wording and
     * pluralisation come from the resource.
     */
    private fun formatReviewsCount(reviewsCount: Int): String {
        return getFormattedStringOrEmpty(
            contextRef,
            R.string.text_in_store_product_detail_hero_info_reviews_counter,
            reviewsCount
        )
    }

    /**
     * Builds each section as an optional title line, optional copy followed by a blank line, and
     * the bullets one per line prefixed with a bullet mark; sections are separated by one extra
     * blank line, but none follows the last. Example: a single section titled "Care" with no copy
     * and bullets [Wash, Dry] gives "Care\n• Wash\n• Dry\n". A null list returns null.
     */
    private fun buildSectionsText(sectionsList: List<SectionsModel>?): StringBuilder? {
        sectionsList ?: return null
        val text = StringBuilder()
        sectionsList.forEachIndexed { idx, sections ->
            if (!sections.title.isNullOrBlank()) text.append("${sections.title}\n")
            if (!sections.copy.isNullOrBlank()) text.append("${sections.copy}\n\n")
            // This runs even for an empty bullet list, so such a section still ends with a lone
            // newline.
            text.append("${sections.bulletsList.joinToString("\n") { "• $it" }}\n")
            if (idx != sectionsList.lastIndex) text.append("\n")
        }
        return text
    }

    /**
     * Collects the labels of the first fit option's pickable (NORMAL, SELECTED) values and
     * joins them with the fit dash separator.
     */
    private fun buildSelectedLabelsText(
        productDetailModel: ProductDetailModel,
        currentColorSelected: Int
    ): String? {
        // Fit selection is fixed at 0 here, whatever the user has picked.
        val options = productDetailUiMapper.getFitSelectedOptions(
            personalizationOptions = productDetailModel.personalizationOptions,
            currentFitSelected = 0
        )
        // The result is null when there is no first fit group or that group has no label; a group
        // whose options all filter out yields an empty list, which joins to "".
        val textOptions = options
            ?.getOrNull(0)
            ?.takeIf { it.label != null }
            ?.let { firstObject ->
                val nonEmptyOptions = firstObject.options ?: emptyList()
                val unavailableOptions =
                    buildUnavailableIndices(productDetailModel, currentColorSelected)
                // Passing -1 as the selected index together with the index set lets the mapper
                // give each option its state for the current colour.
                val optionStates = productOptionsUiMapper.toProductOptionsUIModel(
                    nonEmptyOptions,
                    -1,
                    unavailableOptions
                )
                optionStates.filter {
                    !it.label.isNullOrBlank() &&
                            (it.state == ProductOptionsAdapter2.OptionState.NORMAL || it.state == ProductOptionsAdapter2.OptionState.SELECTED)
                }.mapNotNull { it.label }
            }
        val fitDash =
            getStringOrEmpty(contextRef, R.string.text_in_store_product_detail_fit_dash_item)
        // Example: labels [Regular, Petite] with the dash resource as separator give "Regular" +
        // dash + "Petite".
        return textOptions?.joinToString(separator = fitDash)
    }

    /**
     * Returns the mapper's index set for option group 0 under the given colour, fit 0, and no
     * inseam or size. buildSelectedLabelsText hands it to toProductOptionsUIModel as the third
     * argument.
     */
    private fun buildUnavailableIndices(
        productDetail: ProductDetailModel,
        currentColorSelected: Int
    ): MutableSet<Int> {
        return productDetailUiMapper.getAvailableOptionIndices(
            0,
            currentProductDetail = productDetail,
            currentColorSelected = currentColorSelected,
            currentFitSelected = 0,
            currentInseamSelected = null,
            currentSizeSelected = null
        ).toMutableSet()
    }

    private fun findSelectedColorIndex(
        productId: String,
        skus: List<SkuModel>?,
        colorOptions: List<ProductOptionsModel>
    ): Int {
        // Finds the colour id of the sku matching the product id,
        // then the index of that colour in the colour options.
        val selectedOptionId =
            productDetailUiMapper.findColorIdForProduct(productId, skus) ?: return 0
        // indexOfFirst gives -1 when no option has the id, which is different from the 0 returned
        // above when no id is found at all.
        return colorOptions.indexOfFirst { it.id == selectedOptionId }
    }

    /**
     * Zoom image items for the hero's viewpager, mapped via the [ProductDetailMapper].
     */
    private fun buildImageViewPagerItems(productImagesList: List<ImageURLModel>): List<ProductViewPagerItem> {
        // Unlike the video items and the start-position lookup, which use large images, the
        // viewpager pages are built from the zoom images.
        val largeImagesItems = productDetailUiMapper.getZoomImages(productImagesList)
        return productDetailUiMapper.toViewPagerItems(productImagesList = largeImagesItems)
    }

}
