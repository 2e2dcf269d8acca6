/*
 * Turns a BloomReach search response into the app's ProductListModel and rewrites outgoing search
 * parameters. toProductList drives the work: it drops dropship products and maps the rest to
 * ProductModel. It sends each facet to a builder chosen by the facet's name, builds a fixed list
 * of sort options with the current sort marked, and copies the redirect info. The class holds no
 * state, so the ColorsLocalSource it needs for colour hex values is passed in on each call.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import datasource.ColorsLocalSource
import app.core.util.getSecondOrNull as secondOrNull
import app.core.util.toTitleCase as toTitleCaseLowercase
import app.core.UrlParamHelpers
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductModel
import com.valvirex.velmedex.domain.home.browse.search.model.RedirectModel
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType
import com.valvirex.velmedex.domain.home.browse.search.model.SortByDirOptions
import com.valvirex.velmedex.domain.home.browse.search.model.SortByFieldOptions
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchResponse
import com.valvirex.velmedex.domain.home.browse.search.model.responses.FacetsResponse
import com.valvirex.velmedex.domain.home.browse.search.model.responses.OptionsResponse
import com.valvirex.velmedex.domain.home.browse.search.model.responses.PriceRangeResponse
import com.valvirex.velmedex.domain.home.browse.search.model.responses.ProductsResult
import com.valvirex.velmedex.domain.home.browse.search.model.responses.RedirectInfo
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.cdp.model.SortOptionValues
import com.valvirex.velmedex.config.VelmedexConfig

class BloomReachProductListMapper {

    /**
     * Each entry is read as "key=value", and only an entry whose key is exactly "cat" is rebuilt
     * under the key "cid" with the same value, so "cat=123" becomes keyValue("cid", "123"). Order
     * is kept. A bare "cat" with no '=' also matches, and because substringAfter then returns the
     * whole string, it becomes keyValue("cid", "cat").
     */
    fun toBloomReachRequest(urlParams: List<String>) = urlParams.map {
        if (it.substringBefore('=') == "cat") {
            UrlParamHelpers.keyValue(
                "cid",
                it.substringAfter('=')
            )
        } else {
            it
        }
    }

    /**
     * A null product list stays null rather than becoming empty. A totalProducts that is missing
     * or not a number gives 0. shouldAddByRate decides only whether the RATED sort option is
     * offered.
     */
    fun toProductList(bloomReachResponse: BloomReachSearchResponse, colorsLocalSource: ColorsLocalSource, shouldAddByRate: Boolean) = with(bloomReachResponse) {
        ProductListModel(
            products = products.toXApiProductList()?.let { ArrayList(it) },
            totalResults = bloomReachResponse.totalProducts?.toIntOrNull() ?: 0,
            sortOptions = toSortOptions(
                sortByDir = SortByDirOptions.getSortByValue(sortByDir.orEmpty()),
                sortByField = SortByFieldOptions.getSortByValue(sortByField.orEmpty()),
                shouldAddByRate = shouldAddByRate
            ),
            filters = facets.toFilters(colorsLocalSource = colorsLocalSource),
            redirectModel = redirectInfo.toRedirectModel(),
        )
    }

    /**
     * A product is dropped when its webProductType contains "Dropship" in any letter case, and
     * kept when the type is null.
     */
    private fun ArrayList<ProductsResult>?.toXApiProductList() = this?.filter { productResult ->
        if (productResult.webProductType?.contains("Dropship", ignoreCase = true) == true) {
            return@filter false
        } else {
            return@filter true
        }
    }?.map { productResult ->
        val idAndBrandPair = toIdAndBrandPair(productResult.brand)
        // Use the id of the color whose images contain the default thumbnail, if any
        var matchingColorId = productResult.id.orEmpty()
        // The loop never stops early, so when several colours hold an image equal to the default
        // thumbnail, the last of them sets the id. A matching colour with a null id falls back to
        // the style id, and with no match the id stays the style id.
        productResult.colors?.forEach { colorResult ->
            colorResult.images?.find { it.path == productResult.defaultThumbImage }
                ?.let { matchingColorId = colorResult.id ?: productResult.id.orEmpty() }
        }
        ProductModel(
            id = matchingColorId,
            styleId = productResult.id.orEmpty(),
            name = productResult.name,
            minPrice = productResult.priceRange?.firstOrNull()?.toDoubleOrNull(),
            price = productResult.priceRange?.secondOrNull()?.toDoubleOrNull(),
            minDiscountedPrice = productResult.salePriceRange?.firstOrNull()?.toDoubleOrNull(),
            discountedPrice = productResult.salePriceRange?.secondOrNull()?.toDoubleOrNull(),
            description = productResult.description,
            imageResources = productResult.toImageResourcesMap(),
            tags = productResult.marketingFlags?.let { ArrayList(it) },
            reviewScore = productResult.reviewScore,
            reviewCount = productResult.reviewCount,
            colors = productResult.colors.orEmpty()
        )
    }

    /**
     * Only the codes "GAP", "BR" and "AT" have their own pair, and any other brand, null included,
     * falls to the else pair.
     */
    private fun toIdAndBrandPair(brand: String?) = when (brand) {
        "GAP" -> Pair(
            "1",
            "GP"
        )
        "BR" -> Pair(
            "2", "BR"
        )
        "AT" -> Pair(
            "10", "AT"
        )
        else -> Pair("3", "ON")
    }

    /**
     * Every product gets exactly one image list under the key "0", holding a single small default
     * entry built from the thumbnail path, or from an empty path when the thumbnail is null.
     */
    private fun ProductsResult.toImageResourcesMap(): LinkedHashMap<String, ArrayList<ImageURLModel>> {
        val imageUrl = ImageURLModel(
            url = VelmedexConfig.imageUrl(defaultThumbImage.orEmpty()),
            size = "small",
            isDefault = "true",
            placement = "p1"
        )
        return arrayListOf(imageUrl).let {
            linkedMapOf("0" to it)
        }
    }

    /**
     * Yields a one-element list holding one FilterModel with an entry per option, or null when the
     * facet has no options. A count that is not a number gives quantity 0, and a null applied flag
     * counts as not selected.
     */
    private fun FacetsResponse.toCommonFilters() = options?.let { optionsResList ->
        arrayListOf(
            FilterModel(
                id = name,
                name = localeName?.toTitleCaseLowercase(),
                entries = ArrayList(
                    optionsResList.map { optionRes ->
                        FilterEntryModel(
                            value = optionRes.name,
                            label = optionRes.localeName,
                            quantity = optionRes.count?.toIntOrNull() ?: 0,
                            hex = null,
                            isSelected = optionRes.applied ?: false
                        )
                    }
                )
            )
        )
    }

    private fun ArrayList<FacetsResponse>?.toFilters(colorsLocalSource: ColorsLocalSource): ArrayList<FilterModel>? =
        this?.flatMap {
            // "department", "style" and any unlisted name all take the same common builder. A
            // branch that returns null adds nothing, and a null facet list gives null filters, not
            // an empty list.
            return@flatMap when (it.name) {
                "department" -> it.toCommonFilters()
                "size" -> it.options.toSizeFilters()
                "color" -> it.options.toColorFilters(colorsLocalSource = colorsLocalSource)
                "style" -> it.toCommonFilters()
                "price" -> it.range.toPriceFilters(appliedRange = it.appliedRange)
                else -> it.toCommonFilters()
            } ?: listOf()
        }?.let { ArrayList(it) }

    /**
     * Sizes are nested four levels deep, and one FilterModel is made for each third-level group.
     * For names "women" > "regular" > "pants" > "M", the entry value is "women|regular|pants|M"
     * and the filter id is "fit-women".
     */
    private fun List<OptionsResponse>?.toSizeFilters() = this?.flatMap { optionsRes ->

        optionsRes.options?.flatMap { optionsRes1 ->
            val hasMultipleOptions = (optionsRes1.options?.size ?: 0) > 1
            // The third-level name is added in parentheses only when its second-level parent has
            // more than one child, so locale names "Regular" and "Tall" give "Regular (Tall)".
            optionsRes1.options?.map { optionsResult ->
                FilterModel(
                    id = "fit-${optionsRes.name}",
                    name = if (hasMultipleOptions) "${optionsRes1.localeName} (${optionsResult.localeName})" else optionsRes1.localeName,
                    entries = ArrayList(
                        optionsResult.options?.map { sizeGroupItem ->
                            FilterEntryModel(
                                value = "${optionsRes.name}|${optionsRes1.name}|${optionsResult.name}|${sizeGroupItem.name}",
                                label = sizeGroupItem.localeName,
                                quantity = sizeGroupItem.count?.toIntOrNull() ?: 0,
                                hex = null,
                                isSelected = sizeGroupItem.applied ?: false
                            )
                        }.orEmpty()
                    )
                )
            }.orEmpty()
        }.orEmpty()
    }?.let { ArrayList(it) }

    /**
     * All colour options go into one filter with the fixed id "color". The option name is
     * lowercased before the hex lookup, so "Navy" and "navy" look up the same key.
     */
    private fun List<OptionsResponse>?.toColorFilters(colorsLocalSource: ColorsLocalSource) = this?.let { colorOptionsList ->
        arrayListOf(
            FilterModel(
                id = "color",
                name = "color".toTitleCaseLowercase(),
                entries = ArrayList(
                    colorOptionsList.map { colorOption ->
                        FilterEntryModel(
                            value = colorOption.name,
                            label = colorOption.localeName?.toTitleCaseLowercase(),
                            quantity = colorOption.count?.toIntOrNull() ?: 0,
                            hex = colorsLocalSource.getHexaByName(colorOption.name?.lowercase().orEmpty()),
                            isSelected = colorOption.applied ?: false
                        )
                    }
                )
            )
        )
    }

    /**
     * Returns null only when both the full range and the applied range are null.
     */
    private fun PriceRangeResponse?.toPriceFilters(appliedRange: PriceRangeResponse?): ArrayList<FilterModel>? {
        // Built lazily, so the list is made only when a range exists. It holds up to four labelled
        // values: MIN and MAX from the full range, then MIN_SELECTED and MAX_SELECTED from the
        // applied range.
        val rangeLabels by lazy {
            arrayListOf<Pair<String, String>>().apply {
                this@toPriceFilters?.let {
                    add(Pair(it.min.toString(), "MIN"))
                    add(Pair(it.max.toString(), "MAX"))
                }
                appliedRange?.let {
                    add(Pair(it.min.toString(), "MIN_SELECTED"))
                    add(Pair(it.max.toString(), "MAX_SELECTED"))
                }
            }
        }
        // Every entry's quantity comes from the applied range when there is one, and from the full
        // range otherwise.
        val rangeOptions = appliedRange ?: this
        // For a full range of 10..200 and an applied range of 20..50, the entries are "10" MIN,
        // "200" MAX, "20" MIN_SELECTED and "50" MAX_SELECTED. Only the last two are selected.
        return rangeOptions?.let { range ->
            arrayListOf(
                FilterModel(
                    id = "price",
                    name = "price".toTitleCaseLowercase(),
                    entries = ArrayList(
                        rangeLabels.map { rangeOption ->
                            FilterEntryModel(
                                value = rangeOption.first,
                                label = rangeOption.second,
                                quantity = range.count?.toIntOrNull() ?: 0,
                                hex = null,
                                isSelected = rangeOption.second == "MIN_SELECTED" || rangeOption.second == "MAX_SELECTED"
                            )
                        }
                    )
                )
            )
        }
    }
    /**
     * A missing redirect gives a null model, and the fields are copied across unchanged.
     */
    private fun RedirectInfo?.toRedirectModel() = this?.let { redirectInfoContent ->
        RedirectModel(
            url = redirectInfoContent.redirectUrl,
            isByKeyword = redirectInfoContent.redirectByKeyword,
            isByBusinessId = redirectInfoContent.redirectByBusinessId,
            businessCatalogItemId = redirectInfoContent.businessCatalogItemId
        )
    }

    /**
     * Options always come in the order FEATURED, BEST_SELLERS, NEW, RATED when allowed, LOW, HIGH.
     * Each one's sort string is its enum ordinal, not its place in this list, so leaving RATED out
     * does not change LOW's sort value.
     */
    private fun toSortOptions(
        sortByDir: SortByDirOptions,
        sortByField: SortByFieldOptions?,
        shouldAddByRate: Boolean,
    ) = ArrayList<SortOption>()
        .apply {
            add(
                SortOption(
                    label = SortOptionValues.FEATURED.label,
                    value = SortOptionValues.FEATURED.value,
                    sort = SortOptionValues.FEATURED.ordinal.toString(),
                    isSelected = SortOptionValues.FEATURED.isSelected
                )
            )
            add(
                SortOption(
                    label = SortOptionValues.BEST_SELLERS.label,
                    value = SortOptionValues.BEST_SELLERS.value,
                    sort = SortOptionValues.BEST_SELLERS.ordinal.toString(),
                    isSelected = SortOptionValues.BEST_SELLERS.isSelected
                )
            )
            add(
                SortOption(
                    label = SortOptionValues.NEW.label,
                    value = SortOptionValues.NEW.value,
                    sort = SortOptionValues.NEW.ordinal.toString(),
                    isSelected = SortOptionValues.NEW.isSelected
                )
            )
            // When RATED is left out, a current sort that matches only RATED's value finds no
            // option below, and nothing is marked.
            if (shouldAddByRate) {
                add(
                    SortOption(
                        label = SortOptionValues.RATED.label,
                        value = SortOptionValues.RATED.value,
                        sort = SortOptionValues.RATED.ordinal.toString(),
                        isSelected = SortOptionValues.RATED.isSelected,
                    )
                )
            }
            add(
                SortOption(
                    label = SortOptionValues.LOW.label,
                    value = SortOptionValues.LOW.value,
                    sort = SortOptionValues.LOW.ordinal.toString(),
                    isSelected = SortOptionValues.LOW.isSelected
                )
            )
            add(
                SortOption(
                    label = SortOptionValues.HIGH.label,
                    value = SortOptionValues.HIGH.value,
                    sort = SortOptionValues.HIGH.ordinal.toString(),
                    isSelected = SortOptionValues.HIGH.isSelected
                )
            )
            // A price sort is matched to an option's value by direction, any other sort by field.
            // Only the match is set to true. Flags already copied from SortOptionValues are left as
            // they are, and with no match the defaults stand.
            if (sortByField?.value == SortByFieldOptions.PRICE.value) {
                // find returns the first match, so if two options share a value, only the earlier
                // one is marked.
                find { it.value == sortByDir.value }?.apply {
                    isSelected = true
                }
            } else {
                find { it.value == sortByField?.value }?.apply {
                    isSelected = true
                }
            }
        }
}
