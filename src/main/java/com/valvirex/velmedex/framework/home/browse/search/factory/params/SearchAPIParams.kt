package com.valvirex.velmedex.framework.home.browse.search.factory.params

/**
 * The query parameters ("key=value" entries) of one search backend's calls.
 */
interface SearchAPIParams {
    fun createGetAutoSuggestParams(query: String): List<String>

    fun createGetFiltersParams(): List<String>

    fun createGetProductListParams(): List<String>
}
