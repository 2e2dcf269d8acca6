/*
 * Turns the filter groups of a product listing into horizontal filter chips and the URL query
 * parameters that go with them. Both public entry points call a fixed sequence of per-facet
 * builders that append to one shared LinkedList of tags, so the call order sets the chip order
 * and, for the catch-all builder, which key a chip carries. buildFilterTags also takes facet
 * values from the request: a non-empty style, size or color value is matched against group
 * entries, and when the source is "Deeplink" most other facets are matched the same way and passed
 * on as one raw query parameter. Matched entries have isSelectedByUser set in place, so the
 * caller's FilterModel objects change as a side effect.
 */
package filter.tags

import app.core.Brand
import app.core.UrlParamHelpers
import app.core.util.LocaleProvider
import app.search.filter.FilterQueryParam
import app.search.filter.HorizontalFilterTag
import app.ui.BrandConfig
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.domain.home.browse.search.model.SortOption
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.velmedex.presentation.home.browse.shop.filter.HorizontalFilterTagType
import java.util.LinkedList

/**
 * Holds no fields; each method works only on its arguments, plus the brand configuration and
 * locale that some helpers read.
 */
class FilterTagBuilder {
    /**
     * Builds chips only from what the models already mark as selected. Every optional request
     * value is passed as null, so style, size and color take their model path and department takes
     * its non-deeplink path. The query parameters each builder returns are dropped here and only
     * the chips are kept. Unlike buildFilterTags, this includes category chips and reads price
     * straight from the MIN_SELECTED/MAX_SELECTED entries.
     */
    fun collectFilterChips(filterModels: List<FilterModel>, sortBy: SortOption?): LinkedList<HorizontalFilterTag> {
        val result = LinkedList<HorizontalFilterTag>()
        // Department runs first so its chips lead the list; addSortOption runs last so a sort chip
        // always ends it.
        buildDepartmentTags(filterModels, result, null)
        buildStyleTags(filterModels, result, null)
        buildCategoryTags(filterModels, result)
        buildSizeTags(filterModels, result, null)
        buildColorTags(filterModels, result, null)
        // Adds a price chip only when both a minimum and a maximum entry parse as integers.
        buildPriceRangeTags(filterModels, result)
        buildReviewScoreTags(filterModels, result)
        // Flex facets use a key without a dedicated branch, so this collects every selected entry
        // of the remaining groups whose value no earlier chip already carries.
        buildFlexFacetTags(filterModels, result)
        addSortOption(sortBy, result)
        return result
    }

    /**
     * Returns only the first selected department entry, paired with its query parameter. Returns
     * null when there is no department group, the group has no entries, or none of them is
     * selected. The group id is compared exactly here, while buildFilterTagsForKey lowercases the
     * model id before comparing.
     */
    fun findDepartmentSelection(filterModels: List<FilterModel>): Pair<HorizontalFilterTag, FilterQueryParam>? {
        val department = filterModels.firstOrNull { it.id == FilterKey.DEPARTMENT.id() }
        // The elvis return covers all three empty cases at once: missing group, null entries and
        // no selected entry.
        val selected = department?.entries?.firstOrNull { it.isSelected } ?: return null
        // Label and value fall back to empty strings when null, so a selected entry with a null
        // value still yields a chip here, whereas buildFilterTagsForKey skips such entries.
        val tag = HorizontalFilterTag(
            key = FilterKey.DEPARTMENT,
            label = selected.label.orEmpty(),
            value = selected.value.orEmpty(),
            horizontalFilterTagType = HorizontalFilterTagType.DepartmentItemSelected,
        )
        // The parameter repeats the value both inside the key/value pair built for the department
        // id and as its own field, the same shape every builder in this class returns.
        val queryParam = FilterQueryParam(
            UrlParamHelpers.keyValue(FilterKey.DEPARTMENT.id(), selected.value.orEmpty()),
            selected.value.orEmpty(),
        )
        return tag to queryParam
    }

    /**
     * Each nullable string is a facet value taken from the request, and plpSource chooses the
     * deeplink handling for department and for each facet that supports it. Returns the chips
     * together with every query parameter the builders produced, in call order. Category chips are
     * not built here, and review score comes after flex facets, the reverse of collectFilterChips.
     */
    fun buildFilterTags(
        filterModels: List<FilterModel>,
        size: String?,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        braType: String?,
        sleeveType: String?,
        popularSearches: String?,
        packageQuantity: String?,
        plpSource: String?,
        sortBy: SortOption?,
    ): Pair<LinkedList<HorizontalFilterTag>, List<FilterQueryParam>> {
        // The two lists are not index-aligned: deeplink facets other than department and price add
        // a query parameter but no chip.
        val result = LinkedList<HorizontalFilterTag>()
        val queryParams = LinkedList<FilterQueryParam>()

        // Build filter tags for each filter type
        queryParams.addAll(buildDepartmentTags(filterModels, result, plpSource))
        // Style, size and color ignore plpSource; each switches only on whether its own request
        // value is empty.
        queryParams.addAll(buildStyleTags(filterModels, result, style))
        queryParams.addAll(buildSizeTags(filterModels, result, size))
        queryParams.addAll(buildColorTags(filterModels, result, color))
        // From collection to package quantity each builder has three outcomes: an empty value
        // without deeplink builds chips from the models, a non-empty value with deeplink returns
        // the raw value as one parameter, and any other combination returns nothing. The first of
        // these that takes the model path reaches the catch-all branch of buildFilterTagsForKey
        // and claims every remaining selected entry under its own key; later keys add only values
        // not yet present.
        queryParams.addAll(buildCollectionTags(filterModels, result, collection, plpSource))
        queryParams.addAll(buildOccasionTags(filterModels, result, occasion, plpSource))
        queryParams.addAll(buildRiseTags(filterModels, result, rise, plpSource))
        queryParams.addAll(buildActivityTags(filterModels, result, activity, plpSource))
        queryParams.addAll(buildFitTags(filterModels, result, fit, plpSource))
        queryParams.addAll(buildStretchTags(filterModels, result, stretch, plpSource))
        queryParams.addAll(buildCoverageTags(filterModels, result, coverage, plpSource))
        queryParams.addAll(buildWashTags(filterModels, result, wash, plpSource))
        queryParams.addAll(buildLengthTags(filterModels, result, length, plpSource))
        queryParams.addAll(buildLegShapeTags(filterModels, result, legShape, plpSource))
        queryParams.addAll(buildDetailsTags(filterModels, result, details, plpSource))
        queryParams.addAll(buildPerformanceTechnologyTags(filterModels, result, performanceTechnology, plpSource))
        queryParams.addAll(buildFabricTags(filterModels, result, fabricMaterial, plpSource))
        queryParams.addAll(buildDestructionTags(filterModels, result, destruction, plpSource))
        queryParams.addAll(buildNecklineTags(filterModels, result, neckline, plpSource))
        queryParams.addAll(buildSupportTypeTags(filterModels, result, supportType, plpSource))
        queryParams.addAll(buildPregnancyStageTags(filterModels, result, pregnancyStage, plpSource))
        queryParams.addAll(buildPanelTypeTags(filterModels, result, panelType, plpSource))
        queryParams.addAll(buildSleeveLengthTags(filterModels, result, sleeveLength, plpSource))
        // Price reads the MIN_SELECTED/MAX_SELECTED entries on the model path and is the one
        // deeplink facet in this run that can also add a chip.
        queryParams.addAll(buildPriceTags(filterModels, result, price, plpSource))
        queryParams.addAll(buildBraTypeTags(filterModels, result, braType, plpSource))
        queryParams.addAll(buildSleeveTypeTags(filterModels, result, sleeveType, plpSource))
        queryParams.addAll(buildPopularSearchesTags(filterModels, result, popularSearches, plpSource))
        queryParams.addAll(buildPackageQuantityTags(filterModels, result, packageQuantity, plpSource))
        // After the facet builders above, flex facets add only selections whose value no earlier
        // chip has; review score is a dedicated key and reads only its own group.
        queryParams.addAll(buildFlexFacetTags(filterModels, result))
        queryParams.addAll(buildReviewScoreTags(filterModels, result))

        // The sort chip goes last and adds no query parameter.
        addSortOption(sortBy, result)
        return result to queryParams
    }

    /**
     * Appends a sort chip unless no sort is given or its label equals "featured" ignoring case.
     * For example, the label "Featured" adds nothing, while any other label adds a KeyItem chip
     * whose value is sortBy.sort.
     */
    private fun addSortOption(
        sortBy: SortOption?,
        filterTags: LinkedList<HorizontalFilterTag>,
    ) {
        // The case-insensitive equals also treats "FEATURED" as the default sort to hide.
        if (sortBy != null && !sortBy.label.equals("featured", true)) {
            filterTags.add(
                HorizontalFilterTag(
                    key = FilterKey.SORTBY,
                    label = sortBy.label,
                    value = sortBy.sort,
                    horizontalFilterTagType = HorizontalFilterTagType.KeyItem,
                    parentGroup = null,
                    parent = null,
                    queryName = null,
                ),
            )
        }
    }

    /**
     * Only the exact string "Deeplink" switches paths; null or any other source goes through
     * buildFilterTagsForKey with the DepartmentItemSelected type.
     */
    private fun buildDepartmentTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        plpSource: String?,
    ): List<FilterQueryParam> {
        // The deeplink path uses KeyItem and labels its chips with the FLEX_FACETS key, while the
        // query parameters keep the department id.
        return if (plpSource == "Deeplink")
            buildFlexFacetEntryTags(
                filterModels,
                filterTags,
                HorizontalFilterTagType.KeyItem,
                FilterKey.DEPARTMENT,
            )
        else {
            buildFilterTagsForKey(
                filterModels,
                FilterKey.DEPARTMENT,
                filterTags,
                HorizontalFilterTagType.DepartmentItemSelected,
            )
        }
    }

    /**
     * Category is a dedicated key, so only the category group's selected entries become chips; a
     * thin wrapper with no request value and no deeplink handling.
     */
    private fun buildCategoryTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
    ): List<FilterQueryParam> {
        val filterQueryParams = buildFilterTagsForKey(
            filterModels,
            FilterKey.CATEGORY,
            filterTags,
            HorizontalFilterTagType.KeyItem,
        )
        return filterQueryParams
    }

    /**
     * A null or empty style reads the style group's selections from the models; otherwise the
     * request value drives applyStyleTags, whatever the models mark as selected.
     */
    private fun buildStyleTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        style: String?,
    ): List<FilterQueryParam> {
        // Empty and null are treated alike, so a request that carries an empty style falls back to
        // the model selections.
        if (style.isNullOrEmpty()) {
            val filterQueryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.STYLE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
            return filterQueryParams
        } else {
            // On this path the returned list holds one parameter with the whole raw style value,
            // even when no entry matched it.
            return applyStyleTags(
                filterModels,
                filterTags,
                HorizontalFilterTagType.KeyItem,
                style,
            )
        }
    }

    /**
     * Same switch as style: the model path reads the size group's selections, and the request path
     * builds one chip and one parameter per matched entry.
     */
    private fun buildSizeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        size: String?,
    ): List<FilterQueryParam> {
        if (size.isNullOrEmpty()) {
            val filterQueryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.SIZE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
            return filterQueryParams
        } else {
            // Unlike style and color, the request path for size returns a parameter per matched
            // entry rather than one for the raw value, so unmatched sizes produce no parameter.
            return applySizeTags(
                filterModels,
                filterTags,
                HorizontalFilterTagType.KeyItem,
                size,
            )
        }
    }

    /**
     * Same switch as style for color, with chips keyed COLOR and one raw parameter under "color"
     * on the request path.
     */
    private fun buildColorTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        color: String?,
    ): List<FilterQueryParam> {
        if (color.isNullOrEmpty()) {
            val filterQueryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.COLOR,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
            return filterQueryParams
        } else {
            return applyColorTags(
                filterModels,
                filterTags,
                HorizontalFilterTagType.KeyItem,
                color,
            )
        }
    }

    /**
     * Shows the pattern the later facet builders repeat. With collection null and source null,
     * chips come from the models; with collection "a,b" and source "Deeplink", entries valued "a"
     * or "b" are flagged and one parameter carries "a,b"; with collection "a" and source null, or
     * collection null and source "Deeplink", the result is empty and no chip is added.
     */
    private fun buildCollectionTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        collection: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        // Starting from an empty list lets the two mixed cases fall through with no chips and no
        // parameters.
        var queryParams = listOf<FilterQueryParam>()
        if (collection.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.COLLECTION,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            // The repeated check keeps the mixed case of a deeplink with no value from reaching
            // applyCollectionFilter.
            if (!collection.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyCollectionFilter(
                    filterModels, collection
                )
        }
        return queryParams
    }

    /**
     * Occasion follows the collection pattern, with applyOccasionFilter on the deeplink path.
     */
    private fun buildOccasionTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        occasions: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        // On the model path this key only gets chips that no earlier catch-all call has already
        // claimed by value.
        if (occasions.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.OCCASION,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!occasions.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyOccasionFilter(
                    filterModels, occasions
                )
        }
        return queryParams
    }

    /**
     * Rise follows the collection pattern; on a deeplink the value is matched against every group
     * whose id contains "rise".
     */
    private fun buildRiseTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        rise: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (rise.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.RISE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!rise.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyRiseFilter(
                    filterModels, rise
                )
        }
        return queryParams
    }

    /**
     * Activity follows the collection pattern, with applyActivityFilter on the deeplink path.
     */
    private fun buildActivityTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        activity: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (activity.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.ACTIVITY,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!activity.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyActivityFilter(
                    filterModels, activity
                )
        }
        return queryParams
    }

    /**
     * Fit follows the collection pattern but uses the generic applyTagFilter on the deeplink path
     * instead of a facet-specific helper.
     */
    private fun buildFitTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        fit: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (fit.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.FIT,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!fit.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyTagFilter(
                    filterModels, "", fit
                )
        }
        return queryParams
    }

    /**
     * Stretch uses applyTagFilter with "stretch" both as the group-id substring to match and as
     * the query key.
     */
    private fun buildStretchTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        stretch: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (stretch.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.STRETCH,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!stretch.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyTagFilter(
                    filterModels, "stretch", stretch
                )
        }
        return queryParams
    }

    /**
     * Coverage uses applyTagFilter with "coverage" both as the group-id substring and as the query
     * key.
     */
    private fun buildCoverageTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        coverage: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (coverage.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.COVERAGE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!coverage.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyTagFilter(
                    filterModels, "coverage", coverage
                )
        }
        return queryParams
    }

    /**
     * Wash follows the collection pattern, with applyWashFilter on the deeplink path.
     */
    private fun buildWashTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        wash: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (wash.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.WASH,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!wash.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyWashFilter(
                    filterModels, wash
                )
        }
        return queryParams
    }

    /**
     * Length follows the collection pattern. Its deeplink match is case-sensitive on "length", so
     * an id spelled with a capital L, such as sleeveLength, is not matched.
     */
    private fun buildLengthTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        length: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (length.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.LENGTH,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!length.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyLengthFilter(
                    filterModels, length
                )
        }
        return queryParams
    }

    /**
     * Leg shape follows the collection pattern, with applyLegShapeFilter on the deeplink path.
     */
    private fun buildLegShapeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        legShape: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (legShape.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.LEGSHAPE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!legShape.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyLegShapeFilter(
                    filterModels, legShape
                )
        }
        return queryParams
    }

    /**
     * Details follows the collection pattern, with applyDetailsFilter on the deeplink path.
     */
    private fun buildDetailsTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        details: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (details.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.DETAILS,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!details.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyDetailsFilter(
                    filterModels, details
                )
        }
        return queryParams
    }

    /**
     * Performance technology follows the collection pattern, with applyPerformanceTechnologyFilter
     * on the deeplink path.
     */
    private fun buildPerformanceTechnologyTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        performanceTechnology: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (performanceTechnology.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.PERFORMANCETECHNOLOGY,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!performanceTechnology.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPerformanceTechnologyFilter(
                    filterModels, performanceTechnology
                )
        }
        return queryParams
    }

    /**
     * Fabric reads its request value from the fabricMaterial argument and matches groups whose id
     * contains "fabricMaterial".
     */
    private fun buildFabricTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        fabric: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (fabric.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.FABRICMATERIAL,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!fabric.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyFabricFilter(
                    filterModels, fabric
                )
        }
        return queryParams
    }

    /**
     * Destruction follows the collection pattern, with applyDestructionFilter on the deeplink
     * path.
     */
    private fun buildDestructionTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        destruction: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (destruction.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.DESTRUCTION,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!destruction.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyDestructionFilter(
                    filterModels, destruction
                )
        }
        return queryParams
    }

    /**
     * Neckline follows the collection pattern, with applyNecklineFilter on the deeplink path.
     */
    private fun buildNecklineTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        neckline: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (neckline.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.NECKLINE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!neckline.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyNecklineFilter(
                    filterModels, neckline
                )
        }
        return queryParams
    }

    /**
     * Support type follows the collection pattern, with applySupportTypeFilter on the deeplink
     * path.
     */
    private fun buildSupportTypeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        supportType: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (supportType.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.SUPPORTTYPE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!supportType.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applySupportTypeFilter(
                    filterModels, supportType
                )
        }
        return queryParams
    }

    /**
     * Pregnancy stage follows the collection pattern, with applyPregnancyStageFilter on the
     * deeplink path.
     */
    private fun buildPregnancyStageTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        pregnancyStage: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (pregnancyStage.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.PREGNANCYSTAGE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!pregnancyStage.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPregnancyStageFilter(
                    filterModels, pregnancyStage
                )
        }
        return queryParams
    }

    /**
     * Panel type follows the collection pattern, with applyPanelTypeFilter on the deeplink path.
     */
    private fun buildPanelTypeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        panelType: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (panelType.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.PANELTYPE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!panelType.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPanelTypeFilter(
                    filterModels, panelType
                )
        }
        return queryParams
    }

    /**
     * Sleeve length follows the collection pattern, with applySleeveLengthFilter on the deeplink
     * path.
     */
    private fun buildSleeveLengthTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        sleeveLength: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (sleeveLength.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.SLEEVELENGTH,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!sleeveLength.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applySleeveLengthFilter(
                    filterModels, sleeveLength
                )
        }
        return queryParams
    }

    /**
     * Price differs from the other facets: the model path reads min/max entries through
     * buildPriceRangeTags rather than going through buildFilterTagsForKey, and the deeplink path
     * receives filterTags so it can add a chip.
     */
    private fun buildPriceTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        price: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (price.isNullOrEmpty() && plpSource != "Deeplink") {
            // A price group is also excluded from the catch-all branch, so this is the only place
            // a model-side price chip is built in buildFilterTags.
            queryParams = buildPriceRangeTags(
                filterModels, filterTags
            )
        } else {
            if (!price.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPriceFilter(
                    filterModels,
                    price, filterTags,
                )
        }
        return queryParams
    }

    /**
     * Bra type follows the collection pattern, with applyBraTypeFilter on the deeplink path.
     */
    private fun buildBraTypeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        braType: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (braType.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.BRATYPE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!braType.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyBraTypeFilter(
                    filterModels, braType
                )
        }
        return queryParams
    }

    /**
     * Sleeve type follows the collection pattern, with applySleeveTypeFilter on the deeplink path.
     */
    private fun buildSleeveTypeTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        sleeveType: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (sleeveType.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.SLEEVETYPE,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!sleeveType.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applySleeveTypeFilter(
                    filterModels, sleeveType
                )
        }
        return queryParams
    }

    /**
     * Popular searches follows the collection pattern, with applyPopularSearchesFilter on the
     * deeplink path.
     */
    private fun buildPopularSearchesTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        popularSearches: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (popularSearches.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.POPULARSEARCHES,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!popularSearches.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPopularSearchesFilter(
                    filterModels, popularSearches
                )
        }
        return queryParams
    }

    /**
     * Review score always reads the model selections; it takes no request value and has no
     * deeplink handling.
     */
    private fun buildReviewScoreTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
    ): List<FilterQueryParam> {
        return buildFilterTagsForKey(
            filterModels,
            FilterKey.REVIEWSCORE,
            filterTags,
            HorizontalFilterTagType.KeyItem,
        )
    }

    /**
     * Package quantity follows the collection pattern, with applyPackageQuantityFilter on the
     * deeplink path.
     */
    private fun buildPackageQuantityTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        packageQuantity: String?,
        plpSource: String?,
    ): List<FilterQueryParam> {
        var queryParams = listOf<FilterQueryParam>()
        if (packageQuantity.isNullOrEmpty() && plpSource != "Deeplink") {
            queryParams = buildFilterTagsForKey(
                filterModels,
                FilterKey.PACKAGEQUANTITY,
                filterTags,
                HorizontalFilterTagType.KeyItem,
            )
        } else {
            if (!packageQuantity.isNullOrEmpty() && plpSource == "Deeplink")
                queryParams = applyPackageQuantityFilter(
                    filterModels, packageQuantity
                )
        }
        return queryParams
    }

    /**
     * Flex facets use the catch-all branch of buildFilterTagsForKey, so this picks up selected
     * entries from every group that has no dedicated key, minus values already tagged.
     */
    private fun buildFlexFacetTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
    ): List<FilterQueryParam> {
        return buildFilterTagsForKey(
            filterModels,
            FilterKey.FLEX_FACETS,
            filterTags,
            HorizontalFilterTagType.KeyItem,
        )
    }

    /**
     * Builds chips and parameters from the selected entries of the group whose id equals
     * filterKey's id, giving the chips the FLEX_FACETS key and the caller's tag type. Only
     * buildDepartmentTags calls this, on its deeplink path.
     */
    private fun buildFlexFacetEntryTags(
        filterModels: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType,
        filterKey: FilterKey,
    ): List<FilterQueryParam> {
        val flexFacetFilterQueryParam = mutableListOf<FilterQueryParam>()
        // find takes the first group with an exactly equal id; no group, or null entries, leaves
        // the result empty.
        val department = filterModels.find { it.id == filterKey.id() }
        // Each selected outer entry is paired with every selected inner entry: the chip carries
        // the inner entry's label and value, and the parameter the outer entry's value. With
        // entries A (selected), B (not) and C (selected), outer A adds chips A and C with
        // parameters A and A, B adds nothing, and outer C adds chips A and C with parameters C and
        // C, giving four of each.
        department?.entries?.forEach { entry ->
            department.entries
                ?.filter { it.isSelected }
                ?.forEach { selectedEntry ->
                    val value = selectedEntry.value
                    // An inner entry with a null value is skipped; the outer value goes through
                    // toString, so a null outer value would appear as the text "null".
                    if (value != null && entry.isSelected) {
                        val flexFacetTag = HorizontalFilterTag(
                            key = FilterKey.FLEX_FACETS,
                            label = selectedEntry.label.orEmpty(),
                            value = value,
                            parentGroup = null,
                            parent = null,
                            horizontalFilterTagType = horizontalFilterTagType,
                            queryName = null,
                        )
                        filterTags.add(flexFacetTag)
                        flexFacetFilterQueryParam.add(
                            FilterQueryParam(
                                UrlParamHelpers.keyValue(filterKey.id(), entry.value.toString()),
                                entry.value.toString(),
                            )
                        )
                    }
                }
        }
        return flexFacetFilterQueryParam
    }

    /**
     * Public factory for a single flex-facet chip; the tag type is always KeyItem and the parent
     * fields and query name default to null.
     */
    fun createFlexFacetFilter(
        display: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null,
        queryName: String? = null
    ): HorizontalFilterTag =
        HorizontalFilterTag(
            key = FilterKey.FLEX_FACETS,
            label = display,
            value = value,
            parentGroup = parentGroup,
            parent = parent,
            horizontalFilterTagType = HorizontalFilterTagType.KeyItem,
            queryName = queryName,
        )

    /**
     * Builds at most one price chip from the price group's MIN_SELECTED and MAX_SELECTED entries.
     * With values "10" and "50", the chip label is "$10 - $50", its value is "10-50", and one
     * parameter pairs the price id with "10-50".
     */
    private fun buildPriceRangeTags(
        filters: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
    ): List<FilterQueryParam> {
        val priceQueryParams = mutableListOf<FilterQueryParam>()
        val priceGroup = filters.find { it.id == FilterKey.PRICE.id() }
        // Entries are found by label, not by selection state, and toIntOrNull turns a missing
        // entry, "10.5" or empty text into null.
        val minPrice = priceGroup?.entries?.find { it.label == "MIN_SELECTED" }?.value?.toIntOrNull()
        val maxPrice = priceGroup?.entries?.find { it.label == "MAX_SELECTED" }?.value?.toIntOrNull()

        // Both bounds are required; a lone minimum or maximum produces neither a chip nor a
        // parameter.
        if (minPrice != null && maxPrice != null) {
            val price = formatPriceRange(minPrice, maxPrice)
            val priceValue = formatPriceQuery(minPrice, maxPrice)
            filterTags.add(createPriceFilter(price, priceValue, null, null))
            priceQueryParams.add(
                FilterQueryParam(
                    UrlParamHelpers.keyValue(FilterKey.PRICE.id(), priceValue),
                    priceValue,
                )
            )
        }

        return priceQueryParams
    }

    /**
     * Query form of a range with no spaces or currency sign: 10 and 50 give "10-50".
     */
    fun formatPriceQuery(minPrice: Int, maxPrice: Int): String = "$minPrice-$maxPrice"

    /**
     * In "$$minPrice" the first dollar sign is literal and the second starts the template, so 10
     * and 50 give "$10 - $50".
     */
    fun formatPriceRange(minPrice: Int, maxPrice: Int): String = "$$minPrice - $$maxPrice"

    /**
     * Public factory for a price chip with the KeyItem type; the deeplink price path and
     * buildPriceRangeTags both build their chips through it.
     */
    fun createPriceFilter(display: String, value: String, parentGroup: String? = null, parent: String? = null): HorizontalFilterTag =
        createTag(FilterKey.PRICE, display, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)


    /**
     * Appends chips for filterKey and returns the matching parameters. A key with a dedicated
     * builder reads only its own group; any other key sweeps the selected entries of every group
     * that has no dedicated builder. Nothing is removed from filterTags, and each added chip comes
     * with one parameter keyed by filterKey's id.
     */
    private fun buildFilterTagsForKey(
        filterModels: List<FilterModel>,
        filterKey: FilterKey,
        filterTags: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType,
    ): List<FilterQueryParam> {
        val filterQueryParams = mutableListOf<FilterQueryParam>()
        // Copied so that the removeAll below does not alter the caller's list.
        val filters = filterModels.toMutableList()
        // Model ids are lowercased before comparison; the sort-by group is also excluded here even
        // though the branch below has no sort-by case.
        val reconfigureCriteria = filterModels.filter {
            it.id?.lowercase() == FilterKey.DEPARTMENT.id() ||
                it.id?.lowercase() == FilterKey.STYLE.id() ||
                it.id?.lowercase() == FilterKey.CATEGORY.id() ||
                it.id?.lowercase() == FilterKey.SIZE.id() ||
                it.id?.lowercase() == FilterKey.COLOR.id() ||
                it.id?.lowercase() == FilterKey.PRICE.id() ||
                it.id?.lowercase() == FilterKey.REVIEWSCORE.id() ||
                it.id?.lowercase() == FilterKey.SORTBY.id()
        }
        // After this, filters holds only the groups without a dedicated builder, which the
        // catch-all branch iterates.
        filters.removeAll(reconfigureCriteria)
        // Dedicated keys read only their own group; any other key collects the selections of the remaining groups
        if (filterKey.id() == FilterKey.DEPARTMENT.id() ||
            filterKey.id() == FilterKey.STYLE.id() ||
            filterKey.id() == FilterKey.CATEGORY.id() ||
            filterKey.id() == FilterKey.SIZE.id() ||
            filterKey.id() == "" ||
            filterKey.id() == FilterKey.COLOR.id() ||
            filterKey.id() == FilterKey.PRICE.id() ||
            filterKey.id() == FilterKey.REVIEWSCORE.id()
        ) {
            // Takes the first group whose lowercased id equals the key's id; each selected entry
            // with a non-null value adds a chip and a parameter. There is no check for values
            // already tagged, so the same value can appear under two keys.
            filterModels.find { it.id?.lowercase() == filterKey.id() }?.entries?.filter { it.isSelected }?.forEach { entry ->
                entry.value?.let {
                    val filterTag = createTag(
                        filterKey,
                        entry.label.orEmpty(),
                        it,
                        null,
                        null,
                        horizontalFilterTagType,
                    )
                    filterTags.add(filterTag)
                    filterQueryParams.add(FilterQueryParam(UrlParamHelpers.keyValue(filterKey.id(), it), it))
                }
            }
        } else {
            // Groups are visited in model order and entries in list order, so the first selected
            // entry carrying a given value decides that chip's label.
            filters.forEach { filter ->
                filter.entries?.filter { it.isSelected }?.forEach { entry ->
                    val value = entry.value
                    // The duplicate check runs against the whole chip list, including chips from
                    // other keys and earlier groups. If two remaining groups both have a selected
                    // entry valued "x", only the first adds a chip and a parameter; a later
                    // builder call meeting "x" skips it too.
                    if (value != null && filterTags.any { it.value == value }.not()) {
                        filterTags.add(
                            createTag(
                                filterKey, entry.label.orEmpty(), value, null,
                                null, horizontalFilterTagType
                            )
                        )
                        filterQueryParams.add(FilterQueryParam(UrlParamHelpers.keyValue(filterKey.id(), value), value))
                    }
                }
            }
        }
        return filterQueryParams
    }

    /**
     * Public factory for a category chip with the KeyItem type.
     */
    fun createCategoryFilter(display: String, value: String, parentGroup: String? = null, parent: String? = null): HorizontalFilterTag =
        createTag(FilterKey.CATEGORY, display, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)

    /**
     * Unlike the other factories, the parent fields have no defaults and must be passed, even as
     * null.
     */
    fun createSizeFilter(display: String, value: String, parentGroup: String?, parent: String?): HorizontalFilterTag =
        createTag(FilterKey.SIZE, display, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)

    /**
     * Public factory for a review-score chip with the KeyItem type.
     */
    fun createReviewScoreFilter(display: String, value: String, parentGroup: String? = null, parent: String? = null): HorizontalFilterTag =
        createTag(FilterKey.REVIEWSCORE, display, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)

    /**
     * Prefixes the label with "Color: " except when the configured brand equals one particular
     * Brand constant. For example, "Red" becomes "Color: Red" for the other brands and stays "Red"
     * for that one.
     */
    fun createColorFilter(display: String, value: String, parentGroup: String? = null, parent: String? = null): HorizontalFilterTag {
        val formattedDisplay = if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            display
        } else {
            "Color: $display"
        }
        return createTag(FilterKey.COLOR, formattedDisplay, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)
    }

    /**
     * Public factory for a sort chip; addSortOption builds its chip directly instead of calling
     * this.
     */
    fun createSortByFilter(display: String, value: String, parentGroup: String? = null, parent: String? = null): HorizontalFilterTag =
        createTag(FilterKey.SORTBY, display, value, parentGroup, parent, HorizontalFilterTagType.KeyItem)

    /**
     * Common constructor that nearly every chip in this class goes through; the defaults give a
     * KeyItem chip with no parent group, parent or query name.
     */
    private fun createTag(
        filterKey: FilterKey,
        display: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        queryName: String? = null
    ): HorizontalFilterTag =
        HorizontalFilterTag(
            key = filterKey,
            label = display,
            value = value,
            parentGroup = parentGroup,
            parent = parent,
            horizontalFilterTagType = horizontalFilterTagType,
            queryName = queryName
        )

    /**
     * Flags each style entry whose value appears in the request value and adds a STYLE chip for
     * it, but returns a single parameter carrying the raw value under "style". The group's own
     * isSelected flags are neither read nor changed.
     */
    private fun applyStyleTags(
        filters: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType,
        value: String
    ): List<FilterQueryParam> {
        // Reuses the size splitter, so a style value may use the grouped "group:a,b" form as well
        // as plain comma lists.
        val queryParams = splitSizeValues(value)
        val filterQueryParams = mutableListOf<FilterQueryParam>()
        // A case-sensitive substring match on the group id; every group whose id contains "style"
        // is searched.
        filters.filter {
            it.id?.contains("style") == true
        }.forEach { filter ->
            filter.entries?.filter {
                // Exact string equality per value, with no trimming, so " b" taken from "a, b"
                // does not match an entry valued "b".
                queryParams.contains(it.value)
            }?.forEach {
                // Sets isSelectedByUser on the caller's entry object, so the mark persists after
                // this call returns.
                it.isSelectedByUser = true
                val parent = it.value
                if (parent != null) {
                    val gpValue = filter.id?.split(*charArrayOf())?.getOrNull(1)?.replaceFirstChar { char -> char.uppercase(LocaleProvider.getLocale()) }
                    val formattedValue = gpValue ?: ""
                    // The label is the capitalised group part directly followed by the entry
                    // label, with no separator; when the id gives no second part, the label is the
                    // entry label alone.
                    val display = formattedValue + it.label
                    filterTags.add(
                        createTag(
                            filterKey = FilterKey.STYLE,
                            display = display,
                            value = parent,
                            parentGroup = formattedValue,
                            parent = filter.name,
                            horizontalFilterTagType = horizontalFilterTagType,
                        )
                    )
                }
            }
        }
        // Added once, after the loop, whether or not any entry matched.
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("style", value),
                value
            )
        )
        return filterQueryParams
    }

    /**
     * Flags matched size entries and adds a SIZE chip for each. Unlike style and color, it returns
     * one parameter per matched entry, keyed by that entry's group id, so unmatched request values
     * produce nothing.
     */
    private fun applySizeTags(
        filters: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType,
        value: String
    ): List<FilterQueryParam> {
        val queryParams = splitSizeValues(value)
        val filterQueryParams = mutableListOf<FilterQueryParam>()
        if (queryParams.isNotEmpty()){
            filters.filter {
                it.id?.contains("") == true
            }.forEach { filter ->
                filter.entries?.filter {
                    queryParams.contains(it.value)
                }?.forEach {
                    // The same in-place flagging as applyStyleTags, on the caller's entry objects.
                    it.isSelectedByUser = true
                    val parent = it.value
                    if (parent != null) {
                        val gpValue = filter.id?.split(*charArrayOf())?.getOrNull(1)?.replaceFirstChar { char -> char.uppercase(LocaleProvider.getLocale()) }
                        val formattedValue = gpValue ?: ""
                        // Label format is group part, a comma, the group name, a colon and space,
                        // then the entry label; for example "P", "Waist" and "30" give "P,Waist:
                        // 30". A null group name is inserted as "null" by string concatenation.
                        val display = formattedValue + "," + filter.name + ": " + it.label
                        filterTags.add(
                            createTag(
                                FilterKey.SIZE,
                                display = display,
                                value = parent,
                                parentGroup = formattedValue,
                                parent = filter.name,
                                horizontalFilterTagType = horizontalFilterTagType,
                            )
                        )
                        // The key comes from the entry's own group id, so sizes matched in
                        // different groups produce parameters under different keys.
                        filterQueryParams.add(
                            FilterQueryParam(
                                UrlParamHelpers.keyValue(filter.id ?: "", parent),
                                parent
                            )
                        )
                    }
                }
            }

        }
        return filterQueryParams
    }

    /**
     * Same flow as applyStyleTags for groups whose id contains "color": COLOR chips for matched
     * entries and one raw parameter under "color". The label is built here rather than through
     * createColorFilter, so no "Color: " prefix is added.
     */
    private fun applyColorTags(
        filters: List<FilterModel>,
        filterTags: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType,
        value: String
    ): List<FilterQueryParam> {
        // Colors are split with the size splitter, so grouped "group:a,b" values are also
        // accepted.
        val queryParams = splitSizeValues(value)
        val filterQueryParams = mutableListOf<FilterQueryParam>()


        filters.filter {
            it.id?.contains("color") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true
                val parent = it.value
                if (parent != null) {
                    val gpValue = filter.id?.split(*charArrayOf())?.getOrNull(1)?.replaceFirstChar { char -> char.uppercase(LocaleProvider.getLocale()) }
                    val formattedValue = gpValue ?: ""
                    val display = formattedValue + it.label
                    filterTags.add(
                        createTag(
                            filterKey = FilterKey.COLOR,
                            display = display,
                            value = parent,
                            parentGroup = formattedValue,
                            parent = filter.name,
                            horizontalFilterTagType = horizontalFilterTagType,
                        )
                    )
                }
            }
        }
        // The full request value is returned unchanged under "color", even if nothing matched.
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("color", value),
                value
            )
        )
        return filterQueryParams
    }

    /**
     * Deeplink helper for collections: flags matching entries in groups whose id contains
     * "collection", adds no chip, and returns the whole request value as one parameter.
     */
    private fun applyCollectionFilter(
        filters: List<FilterModel>,
        collection: String
    ): List<FilterQueryParam> {
        // Commas only; the grouped colon form is not expanded here, so "g:a,b" gives "g:a" and
        // "b".
        val queryParams = splitCommaValues(collection)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("collection") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        // The parameter reuses the unsplit string, so "a,b" is sent as one value rather than two.
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("collection", collection),
                collection
            )
        )
        return filterQueryParams
    }

    /**
     * Deeplink helper for occasions with the same shape: flag matching entries, no chip, one raw
     * parameter under "occasion".
     */
    private fun applyOccasionFilter(
        filters: List<FilterModel>,
        occasions: String
    ): List<FilterQueryParam> {

        val queryParams = splitCommaValues(occasions)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("occasion") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        // One parameter whatever the number of comma-separated values or matches.
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("occasion", occasions),
                occasions
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for rise; any group id containing "rise" is searched, matching is
     * case-sensitive and values are compared exactly.
     */
    private fun applyRiseFilter(
        filters: List<FilterModel>,
        rise: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(rise)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("rise") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true
            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("rise", rise),
                rise
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for activity: flag matching entries, no chip, and the raw value under
     * "activity".
     */
    private fun applyActivityFilter(
        filters: List<FilterModel>,
        activity: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(activity)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("activity") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("activity", activity),
                activity
            )
        )
        return filterQueryParams

    }

    /**
     * Generic deeplink helper in which tag is both the substring that selects groups by id and the
     * key of the single returned parameter. Flags matching entries and adds no chip.
     */
    private fun applyTagFilter(
        filters: List<FilterModel>,
        tag: String,
        value: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(value)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            // The match is on the group id, not the group name, and is case-sensitive.
            it.id?.contains(tag) == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue(tag, value),
                value
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for length: flag matching entries, no chip, and the raw value under
     * "length".
     */
    private fun applyLengthFilter(
        filters: List<FilterModel>,
        length: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(length)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("length") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("length", length),
                length
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for leg shape; the group id must contain "legShape" with that exact casing.
     */
    private fun applyLegShapeFilter(
        filters: List<FilterModel>,
        legShape: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(legShape)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("legShape") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("legShape", legShape),
                legShape
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for details: flag matching entries, no chip, and the raw value under
     * "details".
     */
    private fun applyDetailsFilter(
        filters: List<FilterModel>,
        details: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(details)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("details") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("details", details),
                details
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for fabric; groups are selected by "fabricMaterial" and the parameter uses
     * the same key.
     */
    private fun applyFabricFilter(
        filters: List<FilterModel>,
        fabric: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(fabric)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("fabricMaterial") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("fabricMaterial", fabric),
                fabric
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for destruction: flag matching entries, no chip, and the raw value under
     * "destruction".
     */
    private fun applyDestructionFilter(
        filters: List<FilterModel>,
        destruction: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(destruction)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("destruction") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("destruction", destruction),
                destruction
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for neckline: flag matching entries, no chip, and the raw value under
     * "neckline".
     */
    private fun applyNecklineFilter(
        filters: List<FilterModel>,
        neckline: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(neckline)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("neckline") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("neckline", neckline),
                neckline
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for wash: flag matching entries, no chip, and the raw value under "wash".
     */
    private fun applyWashFilter(
        filters: List<FilterModel>,
        wash: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(wash)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("wash") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("wash", wash),
                wash
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for support type; the id substring and the query key are both "supportType".
     */
    private fun applySupportTypeFilter(
        filters: List<FilterModel>,
        supportType: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(supportType)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("supportType") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("supportType", supportType),
                supportType
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for pregnancy stage; the id substring and the query key are both
     * "pregnancyStage".
     */
    private fun applyPregnancyStageFilter(
        filters: List<FilterModel>,
        pregnancyStage: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(pregnancyStage)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("pregnancyStage") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("pregnancyStage", pregnancyStage),
                pregnancyStage
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for panel type; the id substring and the query key are both "panelType".
     */
    private fun applyPanelTypeFilter(
        filters: List<FilterModel>,
        panelType: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(panelType)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("panelType") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("panelType", panelType),
                panelType
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for sleeve length; the id substring and the query key are both
     * "sleeveLength".
     */
    private fun applySleeveLengthFilter(
        filters: List<FilterModel>,
        sleeveLength: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(sleeveLength)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("sleeveLength") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("sleeveLength", sleeveLength),
                sleeveLength
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for price: flags matching entries, returns the raw value under "price", and
     * may also add one price chip built from the first comma-separated value.
     */
    private fun applyPriceFilter(
        filters: List<FilterModel>,
        price: String,
        filterTags: LinkedList<HorizontalFilterTag>,
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(price)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("price") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        // The parameter is added before the chip check, so it is returned even when no chip is
        // built.
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("price", price),
                price
            )
        )
        // Only the first value is used for the chip. It must give at least two parts, neither
        // containing "$"; both are then parsed with toInt, which throws NumberFormatException on
        // non-integer text. Parts "10" and "50" give the chip "$10 - $50" valued "10-50".
        if (queryParams.isNotEmpty()) {
            val display = queryParams[0].split(*charArrayOf())
            if (display.size > 1 && !display[0].contains("$") && !display[1].contains("$")) {
                filterTags.add(createPriceFilter(formatPriceRange(display[0].toInt(), display[1].toInt()), formatPriceQuery(display[0].toInt(), display[1].toInt()), null, null))
            }
        }
        return filterQueryParams
    }

    /**
     * Deeplink helper for popular searches: flag matching entries, no chip, and the raw value
     * under "popularSearches".
     */
    private fun applyPopularSearchesFilter(
        filters: List<FilterModel>,
        popularSearches: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(popularSearches)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("popularSearches") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("popularSearches", popularSearches),
                popularSearches
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for bra type: flags matching entries and returns the request value unchanged
     * as a single parameter, with no chip.
     */
    private fun applyBraTypeFilter(
        filters: List<FilterModel>,
        braType: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(braType)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("", braType),
                braType
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for sleeve type; the id substring and the query key are both "sleeveType".
     */
    private fun applySleeveTypeFilter(
        filters: List<FilterModel>,
        sleeveType: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(sleeveType)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("sleeveType") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("sleeveType", sleeveType),
                sleeveType
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for package quantity; the id substring and the query key are both
     * "packageQuantity".
     */
    private fun applyPackageQuantityFilter(
        filters: List<FilterModel>,
        packageQuantity: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(packageQuantity)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("packageQuantity") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("packageQuantity", packageQuantity),
                packageQuantity
            )
        )
        return filterQueryParams

    }

    /**
     * Deeplink helper for performance technology; the id substring and the query key are both
     * "performanceTechnology".
     */
    private fun applyPerformanceTechnologyFilter(
        filters: List<FilterModel>,
        performanceTech: String
    ): List<FilterQueryParam> {
        val queryParams = splitCommaValues(performanceTech)
        val filterQueryParams = mutableListOf<FilterQueryParam>()

        filters.filter {
            it.id?.contains("performanceTechnology") == true
        }.forEach { filter ->
            filter.entries?.filter {
                queryParams.contains(it.value)
            }?.forEach {
                it.isSelectedByUser = true

            }
        }
        filterQueryParams.add(
            FilterQueryParam(
                UrlParamHelpers.keyValue("performanceTechnology", performanceTech),
                performanceTech
            )
        )
        return filterQueryParams

    }

    /**
     * Splits on commas with no trimming and keeps empty pieces: "a, b" gives "a" and " b", and
     * "a,,b" gives three items with an empty one in the middle. Text without a comma comes back as
     * a one-element list, so the result is never empty.
     */
    private fun splitCommaValues(color: String): List<String> {
        val colors: MutableList<String> = ArrayList()
        if (color.contains(",")) {
            val colorList = color.split(",").toTypedArray<String>()
            for (value in colorList) {
                colors.add(value)
            }
        } else colors.add(color)
        return colors
    }

    // Grouped values like "group:a,b|other:c" expand to "group:a", "group:b", "other:c"; plain values split on commas
    private fun splitSizeValues(size: String): List<String> {
        val sizeValues: MutableList<String> = ArrayList()
        // Any colon switches the whole string to grouped parsing. Each "|" piece must then contain
        // a colon, because sizeGroup[1] throws IndexOutOfBoundsException otherwise, and text after
        // a second colon in a piece is dropped: "a:b:c" yields only "a:b".
        if (size.contains(":")){
            val sizeList = size.split("|").toTypedArray<String>()
            for (value in sizeList) {
                val sizeGroup = value.split(":")
                val group = sizeGroup[0]
                val sizes = sizeGroup[1].split(",")
                for (size in sizes) {
                    // The inner size and value shadow the parameter and the outer loop variable;
                    // the group prefix is repeated for each size.
                    val value = group +":"+ size
                    sizeValues.add(value)
                }
            }
        } else {
            // Without a colon it behaves like splitCommaValues: "S,M,L" gives three values,
            // untrimmed.
            val sizeList = size.split(",").toTypedArray<String>()
            for (value in sizeList) {
                sizeValues.add(value)
            }
        }
        return sizeValues
    }
}
