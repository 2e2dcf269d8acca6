// Stand-in for the search-personalisation client's search events (Constructor.io's trackSearchSubmit /
// trackSearchResultsLoaded; not served by Maven Central): events are kept in memory, in order, and sent nowhere.
package soldelio

object SoldeLioTracker {

    data class Event(val type: String, val term: String, val originalQuery: String, val section: String?)

    val events: MutableList<Event> = mutableListOf()

    /** A search was submitted: [term] searched, [originalQuery] typed, from [section]. */
    fun trackSearch(term: String, originalQuery: String, section: String) {
        SoldeLioSession.ensureStarted()
        events.add(Event("search_submit", term, originalQuery, section))
    }

    /** The results of a search were shown. */
    fun trackSearchResult(term: String, originalQuery: String, section: String?) {
        SoldeLioSession.ensureStarted()
        events.add(Event("search_result", term, originalQuery, section))
    }
}
