/*
 * Names each facet the shop filter can send and turns a selected HorizontalFilterTag into one
 * query parameter string. id() gives the lower-case name, and fromId maps a received key back to a
 * constant, falling back to NONE. getParam decides how the key and the tag value are joined. Most
 * keys use their own id, and CATEGORY borrows STYLE's. FLEX_FACETS takes its key from the tag,
 * REVIEWSCORE has its key formatted by LocaleProvider, and SIZE goes through fitParam with the
 * tag's parent group.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import androidx.annotation.Keep
import app.core.UrlParamHelpers
import app.core.util.LocaleProvider
import app.search.filter.HorizontalFilterTag

@Keep
enum class FilterKey {
    STYLE,
    CATEGORY,
    SIZE,
    COLOR,
    COLLECTION,
    OCCASION,
    RISE,
    ACTIVITY,
    PRICE,
    WASH,
    LENGTH,
    LEGSHAPE,
    DEPARTMENT,
    /**
     * CLEAR_ALL, SORTBY and NONE fall to the else branch of getParam and produce no parameter.
     */
    CLEAR_ALL,
    /**
     * This constant's own name is never sent; getParam uses the tag's queryName as the key.
     */
    FLEX_FACETS,
    REVIEWSCORE,
    SORTBY,
    FIT,
    STRETCH,
    COVERAGE,
    PERFORMANCETECHNOLOGY,
    DETAILS,
    FABRICMATERIAL,
    DESTRUCTION,
    NECKLINE,
    SUPPORTTYPE,
    PREGNANCYSTAGE,
    PANELTYPE,
    SLEEVELENGTH,
    BRATYPE,
    SLEEVETYPE,
    POPULARSEARCHES,
    PACKAGEQUANTITY,
    /**
     * NONE is what fromId returns for any unknown id.
     */
    NONE;

    // Lower-case enum name, used as the filter's query key
    fun id(): String {
        // lowercase() does not depend on the device locale, so LEGSHAPE always gives "legshape".
        return this.name.lowercase()
    }

    /**
     * Returns "" when nothing can be built: for CLEAR_ALL, SORTBY and NONE, for SIZE without a
     * parentGroup.
     */
    fun getParam(filterTag: HorizontalFilterTag, isBloomReach: Boolean): String {
        // Each matching branch assigns param exactly once, and any branch that assigns nothing
        // leaves the empty string.
        var param = ""
        when (this) {
            // The key comes from the tag itself, so one constant covers any number of facets whose
            // names are set by the data.
            FLEX_FACETS -> param =
                UrlParamHelpers.keyValue(filterTag.queryName.toString(), filterTag.value)

            STYLE -> param =
                UrlParamHelpers.keyValue(this.id(), filterTag.value)

            // CATEGORY and STYLE tags both produce a parameter under the key "style".
            CATEGORY -> param =
                UrlParamHelpers.keyValue(STYLE.id(), filterTag.value)

            // isBloomReach is only used in this branch, where it is passed on to fitParam with the
            // parent group and value.
            SIZE -> {
                val parent = filterTag.parentGroup
                if (parent != null) {
                    param =
                        UrlParamHelpers.fitParam(
                            parent,
                            filterTag.value,
                            isBloomReach
                        )
                }
            }

            // From here down, each branch uses its own constant's id(), which is the same as
            // this.id().
            COLOR -> param =
                UrlParamHelpers.keyValue(COLOR.id(), filterTag.value)

            COLLECTION -> param =
                UrlParamHelpers.keyValue(COLLECTION.id(), filterTag.value)

            OCCASION -> param =
                UrlParamHelpers.keyValue(OCCASION.id(), filterTag.value)

            RISE -> param =
                UrlParamHelpers.keyValue(RISE.id(), filterTag.value)

            ACTIVITY -> param =
                UrlParamHelpers.keyValue(ACTIVITY.id(), filterTag.value)

            PRICE -> param =
                UrlParamHelpers.keyValue(PRICE.id(), filterTag.value)

            DEPARTMENT -> param =
                UrlParamHelpers.keyValue(DEPARTMENT.id(), filterTag.value)

            // REVIEWSCORE is the one key built from the tag's queryName and a camel-case name by
            // LocaleProvider.formatParam instead of a bare id.
            REVIEWSCORE -> param =
                UrlParamHelpers.keyValue(
                    LocaleProvider.formatParam(filterTag.queryName, paramNameForSpecialFilters()),
                    filterTag.value
                )

            FIT -> param =
                UrlParamHelpers.keyValue(FIT.id(), filterTag.value)

            STRETCH -> param =
                UrlParamHelpers.keyValue(STRETCH.id(), filterTag.value)

            COVERAGE -> param =
                UrlParamHelpers.keyValue(COVERAGE.id(), filterTag.value)

            WASH -> param =
                UrlParamHelpers.keyValue(WASH.id(), filterTag.value)

            LENGTH -> param =
                UrlParamHelpers.keyValue(LENGTH.id(), filterTag.value)

            LEGSHAPE -> param =
                UrlParamHelpers.keyValue(LEGSHAPE.id(), filterTag.value)

            PERFORMANCETECHNOLOGY -> param =
                UrlParamHelpers.keyValue(PERFORMANCETECHNOLOGY.id(), filterTag.value)

            DETAILS -> param =
                UrlParamHelpers.keyValue(DETAILS.id(), filterTag.value)

            FABRICMATERIAL -> param =
                UrlParamHelpers.keyValue(FABRICMATERIAL.id(), filterTag.value)

            DESTRUCTION -> param =
                UrlParamHelpers.keyValue(DESTRUCTION.id(), filterTag.value)

            NECKLINE -> param =
                UrlParamHelpers.keyValue(NECKLINE.id(), filterTag.value)

            SUPPORTTYPE -> param =
                UrlParamHelpers.keyValue(SUPPORTTYPE.id(), filterTag.value)

            PREGNANCYSTAGE -> param =
                UrlParamHelpers.keyValue(PREGNANCYSTAGE.id(), filterTag.value)

            PANELTYPE -> param =
                UrlParamHelpers.keyValue(PANELTYPE.id(), filterTag.value)

            SLEEVELENGTH -> param =
                UrlParamHelpers.keyValue(SLEEVELENGTH.id(), filterTag.value)

            BRATYPE -> param =
                UrlParamHelpers.keyValue(BRATYPE.id(), filterTag.value)

            SLEEVETYPE -> param =
                UrlParamHelpers.keyValue(SLEEVETYPE.id(), filterTag.value)

            POPULARSEARCHES -> param =
                UrlParamHelpers.keyValue(POPULARSEARCHES.id(), filterTag.value)

            PACKAGEQUANTITY -> param =
                UrlParamHelpers.keyValue(PACKAGEQUANTITY.id(), filterTag.value)

            else -> {

            }
        }
        return param
    }

    // Query name for filters whose parameter name differs from id()
    private fun paramNameForSpecialFilters(): String {
        // Only REVIEWSCORE differs, because id() would turn it into "reviewscore".
        return when (this) {
            REVIEWSCORE -> "reviewScore"
            else -> this.id()
        }
    }


    companion object {
        // Key whose id() matches, or NONE
        fun fromId(id: String): FilterKey {
            // This is a linear, exact and case-sensitive match over all constants. "color" gives
            // COLOR, but "Color" gives NONE.
            return values().find {
                it.id() == id
            } ?: NONE
        }
    }


}
