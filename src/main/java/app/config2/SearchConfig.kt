/*
 * Declares the search settings a caller needs: endpoint and base URL, API key and headers,
 * per-feature switches, and brand-specific query and term lookups chosen by a keyword-search flag.
 */
package app.config2

interface SearchConfig {
    fun getSearchBaseUrl(): String
    fun isAutocompleteEnabled():Boolean
    fun isRecentSearchEnabled():Boolean
    fun isVoiceSearchEnabled():Boolean
    fun isKeywordSearchEnabled():Boolean
    fun isSearchSuggestionsEnabled():Boolean
    fun isSearchHistoryEnabled():Boolean
    fun isSearchPaginationEnabled():Boolean
    fun isFilterSearchEnabled():Boolean
    fun isSearchImagesEnabled():Boolean
    fun isSearchTrackingEnabled():Boolean
    fun isSearchCacheEnabled():Boolean
    fun getSearchParams():Map<String, String>
    fun getSearchLocale():String
    /**
     * Region, version and API key are nullable, unlike locale and endpoint, so callers must handle
     * their absence.
     */
    fun getSearchRegion():String?
    fun getSearchVersion():String?
    fun getSearchQueryForBrand(brandPrefix:String,isKeywordSearch: Boolean): String?
    fun getSearchTermForBrand(brandPrefix:String,isKeywordSearch: Boolean): String?
    fun getBrandSearchKeys(brandPrefix:String): Set<String>?
    fun getSearchHeaders():Map<String,String>
    fun getSearchApiKey():String?
    fun getSearchEndpoint():String
    fun isSearchRedesignEnabled(): Boolean
    fun isSearchExposedEnabled(): Boolean
    fun isSearchSortEnabled(): Boolean
}
