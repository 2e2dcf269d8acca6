/*
 * Each analytics action is a ScreenEvent subtype that supplies a fixed event name and a property
 * map whose keys end in "_app". Both are getters, so the map is rebuilt from the fields on every
 * read. Events with nullable fields build the map through mapOfNotNull, and the rest use mapOf
 * directly.
 */
package app.screen

import analytics3.ActionEvent

/**
 * Actions on the category, product list and search screens, logged through
 * AnalyticsStorage.logEvent. Null values are left out of the properties.
 */
sealed class ScreenEvent : ActionEvent {

    /**
     * screen_app and subcategory_app are the only optional keys, so the map holds three to five
     * entries. With subcategory null and screen "plp", it has navigation_app, category_app,
     * category_id_app and screen_app.
     */
    data class FilterApplied(
        val navigation: String,
        val subcategory: String?,
        val category: String,
        val categoryId: String,
        val screen: String?
    ) : ScreenEvent() {
        override val name: String get() = "Filter Applied"
        override val properties: Map<String, Any>
            get() = mapOfNotNull(
                "navigation_app" to navigation,
                "subcategory_app" to subcategory,
                "category_app" to category,
                "category_id_app" to categoryId,
                "screen_app" to screen
            )
    }

    /**
     * Three keys are always present (search_keyword_app, search_type_app and plp_source_app),
     * while ctg_id_app, department_app and category_app appear only when set.
     */
    data class SearchSubmitted(
        val keyword: String,
        val searchType: String,
        val ctgIdApp: String?,
        val plp_source: String,
        val department: String?,
        val category: String?
    ) : ScreenEvent() {
        override val name: String get() = "Search Submitted"
        override val properties: Map<String, Any>
            get() = mapOfNotNull(
                "search_keyword_app" to keyword,
                "search_type_app" to searchType,
                "ctg_id_app" to ctgIdApp,
                "plp_source_app" to plp_source,
                "department_app" to department,
                "category_app" to category
            )
    }

    data class SearchKeyword(val keyword: String) : ScreenEvent() {
        override val name: String get() = "Search Keyword"
        override val properties: Map<String, Any> get() = mapOf("search_keyword_app" to keyword)
    }

    data class SubcategoryView(val subcategory: String) : ScreenEvent() {
        override val name: String get() = "Subcategory Viewed"
        override val properties: Map<String, Any> get() = mapOf("subcategory_app" to subcategory)
    }

    data class CategoryBrowse(val category: String, val subcategory: String) : ScreenEvent() {
        override val name: String get() = "Category Browsed"
        override val properties: Map<String, Any>
            get() = mapOf("category_app" to category, "subcategory_app" to subcategory)
    }

    /**
     * A singleton with an empty property map, so every logged Screen Loaded event carries its name
     * alone.
     */
    object ScreenLoaded : ScreenEvent() {
        override val name: String get() = "Screen Loaded"
        override val properties: Map<String, Any> get() = emptyMap()
    }

    data class DralatixToggle(val toggle: String, val ctgIdApp: String?) : ScreenEvent() {
        override val name: String get() = "Dralatix Toggle"
        override val properties: Map<String, Any>
            get() = mapOfNotNull("dralatix_toggle_app" to toggle, "ctg_id_app" to ctgIdApp)
    }

    data class SubcategoryOpened(val subcategoryApp: String) : ScreenEvent() {
        override val name: String get() = "Subcategory Opened"
        override val properties: Map<String, Any> get() = mapOf("subcategory_app" to subcategoryApp)
    }

    /**
     * filter_display_app and filter_query_app are always sent, and subcategory_app only when
     * subcategoryApp is not null.
     */
    data class PlpFilters(
        val display: String,
        val queryString: String,
        val subcategoryApp: String?
    ) : ScreenEvent() {
        override val name: String get() = "PLP Filters"
        override val properties: Map<String, Any>
            get() = mapOfNotNull(
                "filter_display_app" to display,
                "filter_query_app" to queryString,
                "subcategory_app" to subcategoryApp
            )
    }
}

/**
 * Drops each pair whose value is null and keeps the rest in order; if two pairs share a key, toMap
 * keeps the last one. For example, ("a" to 1, "b" to null) gives {a=1}.
 */
private fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
