// Stand-in for the search-personalisation client's behaviour events (Constructor.io's trackSearchResultClick /
// trackConversion; not served by Maven Central): events are kept in memory, in order, and sent nowhere.
package search

object SearchAnalytics {

    data class Event(
        val type: String,
        val itemName: String,
        val customerId: String,
        val variationId: String,
        val term: String?,
        val revenue: Double? = null
    )

    val events: MutableList<Event> = mutableListOf()

    fun trackSearchResultClick(itemName: String, customerId: String, variationId: String, sectionName: String) {
        events.add(Event("search_result_click", itemName, customerId, variationId, sectionName))
    }

    fun trackConversion(
        itemName: String,
        customerId: String,
        variationId: String,
        revenue: Double,
        searchTerm: String = "TERM_UNKNOWN",
        conversionType: String
    ) {
        events.add(Event(conversionType, itemName, customerId, variationId, searchTerm, revenue))
    }
}
