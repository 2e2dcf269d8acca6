/*
 * Answers search-related configuration questions by reading flags, experiment variations and
 * feature variables from an OptimizelyClient held through a WeakReference. Each public method
 * fetches the client again with helperRef.get(), so once it has been garbage collected booleans
 * fall back to false and strings to empty or null. Variation getters join an experiment id with
 * the variation key. Brand getters build a feature-variable name from the brand prefix and parse
 * its value as a URL query string through getQueryParams and queryParamsOf. Besides the weak
 * reference, the class keeps no state.
 */
package app.config2

import android.net.Uri
import app.text.joinExperimentVariation
import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

class SearchFeatureFlags(featureFlagHelper: OptimizelyClient) : SearchConfig {
    private val helperRef = WeakReference(featureFlagHelper)

    private fun isFlagEnabled(flag: String): Boolean {
        // A null client counts as inactive, so every flag check built on this returns false after
        // collection.
        return helperRef.get()?.isKeyActive(flag) ?: false
    }

    override fun isSearchHistoryEnabled() = isFlagEnabled("enableModelToggleOnPdp")

    override fun getSearchVersion(): String {
        // Returns "" when there is no variation object. Otherwise the experiment id is read with a
        // second get(), and if the client is gone by then the id part becomes "".
        val variation = helperRef.get()?.getOptimizelyVariation("grid_switcher_plp_test")
        if (variation != null) {
            val feature = helperRef.get()?.getExperimentId("grid_switcher_plp_test")
            return joinExperimentVariation(feature ?: "", variation.key)
        }
        return ""
    }

    override fun getSearchEndpoint(): String {
        val variation = helperRef.get()?.getOptimizelyVariation("department_filter_on_search")
        if (variation != null) {
            val feature = helperRef.get()?.getExperimentId("department_filter_on_search")
            return joinExperimentVariation(feature ?: "", variation.key)
        }
        return ""
    }

    override fun getSearchBaseUrl(): String {
        val variation = helperRef.get()?.getOptimizelyVariation("review_ratings_on_category_page")
        if (variation != null) {
            val feature = helperRef.get()?.getExperimentId("review_ratings_on_category_page")
            return joinExperimentVariation(feature ?: "", variation.key)
        }
        return ""
    }

    override fun getSearchLocale(): String =
        helperRef.get()?.getExperimentVariation("percentage_off_price_experiment").orEmpty()

    override fun isVoiceSearchEnabled(): Boolean = isFlagEnabled("showStarRatingsOnCategorySearch")

    fun isExposedSearchPlpEnabled(): Boolean = isFlagEnabled("enableExposedSearchPLP")

    fun isExposedSearchDepartmentEnabled(): Boolean =
        isFlagEnabled("enableExposedSearchDepartment")

    fun isExposedSearchCategoryEnabled(): Boolean = isFlagEnabled("enableExposedSearchCategory")

    fun isAutoSuggestionDepartment(): Boolean = isFlagEnabled("isAutoSuggestionDepartment")

    override fun isKeywordSearchEnabled(): Boolean = isFlagEnabled("showStarRatingsOnSearch")

    override fun isSearchSuggestionsEnabled(): Boolean = isFlagEnabled("enableSearchBRRedesignGridView")

    fun isTrendingSearchesEnabled(): Boolean = isFlagEnabled("enableTrendingSearches")

    override fun isSearchRedesignEnabled(): Boolean =
        helperRef.get()?.isKeyEnabled("shop_marketing_badge_test") ?: false

    override fun isSearchTrackingEnabled(): Boolean {
        val helper = helperRef.get()
        // The variation is only compared after the experiment is confirmed active and valid, and
        // only the key "test" yields true.
        if (helper != null && helper.isExperimentActiveAndValid("shop_marketing_badge_test")) {
            return helper.getExperimentVariation("shop_marketing_badge_test") == "test"
        }
        return false
    }

    override fun isFilterSearchEnabled(): Boolean {
        val filters =
            helperRef.get()?.getVariationKey("department_filter_on_search")
        // A null variation key, from a missing client or no assignment, never equals the literal,
        // so the result is false.
        return filters == "show_filters"
    }

    override fun isSearchImagesEnabled(): Boolean {
        val imagesEnabled =
            helperRef.get()?.getVariationKey("review_ratings_on_category_page")
        return imagesEnabled == "show_review_stars"
    }

    override fun getSearchRegion(): String? =
        helperRef.get()?.getExperimentVariation("shop_marketing_badge_test")

    override fun getSearchApiKey(): String? =
        helperRef.get()?.getExperimentVariation("plp_br_color_swatches")

    override fun isSearchSortEnabled(): Boolean =
        helperRef.get()?.isFeatureEnabled("enableSortByRating") ?: false

    override fun isSearchCacheEnabled(): Boolean = isFlagEnabled("enableCategoryBRRedesignGridView")

    override fun isSearchPaginationEnabled(): Boolean = isFlagEnabled("enable_vi_banner")

    override fun getSearchTermForBrand(brandPrefix: String, isKeywordSearch: Boolean): String? {
        // Keyword and category searches read different feature keys, but both pass through
        // getQueryParams with the same brand suffix.
        val key = if (isKeywordSearch) {
            "addApiQueryParamKeywordSearch"
        } else {
            "addApiQueryParamCategorySearch"
        }
        // For brand "br" with a variable "br_query_param" of
        // "sortSwatchesBy=price&enableSwatchSort=true", this returns "price" and
        // getSearchQueryForBrand returns "true".
        return getQueryParams(brandPrefix, key)["sortSwatchesBy"]
    }

    override fun getSearchQueryForBrand(brandPrefix: String, isKeywordSearch: Boolean): String? {
        val key = if (isKeywordSearch) {
            "addApiQueryParamKeywordSearch"
        } else {
            "addApiQueryParamCategorySearch"
        }
        return getQueryParams(brandPrefix, key)["enableSwatchSort"]
    }

    override fun getBrandSearchKeys(brandPrefix: String): Set<String>? {
        // null means autocomplete is off, which callers can tell apart from an empty set meaning
        // no ids are configured.
        if (!isAutocompleteEnabled()) return null
        val brandKey = "${brandPrefix}_category_id"

        // Comma-separated category ids configured for the brand
        val categoryIds = helperRef.get()?.getFeatureVariableString(
            "enableSoldOutExperience",
            brandKey
        ).orEmpty()
        // The empty check matters because "".split(",") would give a set holding one empty string.
        // Values are not trimmed, and duplicates collapse, so "12,34,12" becomes {"12","34"}.
        return if (categoryIds.isEmpty()) emptySet() else categoryIds.split(",").toSet()
    }

    override fun isAutocompleteEnabled(): Boolean =
        helperRef.get()?.isFeatureEnabled("enableSoldOutExperience") ?: false

    fun isCategoryFacetRatingEnabled(): Boolean = isFlagEnabled("enableCategoryFacetRating")

    fun isSearchFacetRatingEnabled(): Boolean = isFlagEnabled("enableSearchFacetRating")

    override fun isSearchExposedEnabled(): Boolean =
        helperRef.get()?.isFeatureEnabled("enableBarcodeCapiMigration") ?: false

    override fun isRecentSearchEnabled(): Boolean = helperRef.get()?.isKeyActive("isPDSKeywordSearchEnable") ?: false

    override fun getSearchParams(): Map<String, String> {
        // The experiment key is always present, with "" if the id is missing. Variation attributes
        // are added after it, so an attribute with the same key replaces it.
        return mapOf(
            "plp_br_color_swatches" to helperRef.get()?.getExperimentId("plp_br_color_swatches").orEmpty(),
        ) + (helperRef.get()?.getVariationAttributes("plp_br_color_swatches")
            ?: emptyMap<String, String>())
    }

    override fun getSearchHeaders(): Map<String, String> {
        val key =
            helperRef.get()?.getExperimentId("shop_marketing_badge_test") ?: ""
        return mapOf(
            "shop_marketing_badge_test" to key.toString(),
        ) + (helperRef.get()?.getVariationAttributes("shop_marketing_badge_test")
            ?: emptyMap<String, String>())
    }

    private fun getQueryParams(brandPrefix: String, featureFlagId: String): Map<String, String> {
        // The feature variable is only read while its flag is active. A disabled flag or a missing
        // variable gives an empty map rather than null.
        val searchQuery = if (isFlagEnabled(featureFlagId)) {
            val key = helperRef.get()?.getFeatureVariableString(featureFlagId, withQueryParamSuffix(brandPrefix))
            key?.let { queryParamsOf(it) }
        } else {
            null
        }
        return searchQuery.orEmpty()
    }

    companion object {
        /**
         * For example, "br" becomes "br_query_param".
         */
        private fun withQueryParamSuffix(baseKey: String): String = "${baseKey}_query_param"

        private fun buildUri(encodedQuery: String): Uri =
            Uri.Builder().encodedQuery(encodedQuery).build()

        // Parses an encoded query string into its parameters, skipping those without a value
        private fun queryParamsOf(featureValue: String): Map<String, String> {
            val uri = buildUri(featureValue)
            val params = linkedMapOf<String, String>()
            // queryParameterNames lists unique names in order of appearance, and the linked map
            // keeps that order. For a repeated name, getQueryParameter gives only its first value.
            uri.queryParameterNames.forEach { name ->
                uri.getQueryParameter(name)?.let { value ->
                    params[name] = value
                }
            }
            return params
        }
    }
}
