/*
 * Holds client settings: API key, service hosts, port, scheme, segments, test cells, autocomplete
 * counts and analytics tags.
 */
package soldelio

import io.constructor.BuildConfig

/**
 * Only apiKey is required; servicePort defaults to BuildConfig.SERVICE_PORT, and
 * autocompleteResultCount maps Search Suggestions to 10, Products to 0.
 */
data class SoldeLioConfig(
    val apiKey: String,
    val serviceUrl: String = "ac.cnstrc.com",
    val quizzesServiceUrl: String = "quizzes.cnstrc.com",
    val segments: List<String> = emptyList(),
    val testCells: List<Pair<String, String>> = emptyList(),
    val autocompleteResultCount: Map<String, Int> = mapOf(
        "Search Suggestions" to 10,
        "Products" to 0
    ),
    val defaultItemSection: String = "Products",
    val servicePort: Int = BuildConfig.SERVICE_PORT,
    val serviceScheme: String = "https",
    val defaultAnalyticsTags: Map<String, String> = emptyMap()
)
