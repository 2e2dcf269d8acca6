/*
 * Declares the navigation a deep link can trigger: opening a URL, or opening a department,
 * category or CDP link with optional filter, sort and boost values.
 */
package app.deeplink

import android.content.Context

interface DeepLinkNavigator {
    fun openUrl(url: String)

    /**
     * Every filter defaults to null and both flags default to false, so callers pass only the
     * values their link carries; overriding implementations inherit these defaults and cannot
     * redeclare them.
     */
    fun onDepartmentCategoryOrCDPLink(
        context: Context,
        departmentOrSubCategoryId: String,
        size: String? = null,
        sortByField: String? = null,
        sortByDir: String? = null,
        ccsToBoost: String? = null,
        solrSearch: Boolean = false,
        color: String? = null,
        collection: String? = null,
        style: String? = null,
        occasion: String? = null,
        rise: String? = null,
        activity: String? = null,
        fit: String? = null,
        stretch: String? = null,
        coverage: String? = null,
        wash: String? = null,
        length: String? = null,
        legShape: String? = null,
        details: String? = null,
        performanceTechnology: String? = null,
        fabricMaterial: String? = null,
        destruction: String? = null,
        neckline: String? = null,
        supportType: String? = null,
        pregnancyStage: String? = null,
        panelType: String? = null,
        sleeveLength: String? = null,
        price: String? = null,
        braType: String? = null,
        sleeveType: String? = null,
        popularSearches: String? = null,
        packageQuantity: String? = null,
        containsDivisionPath: Boolean = false
    )
}
