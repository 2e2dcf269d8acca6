package analytics

import analytics3.ActionEvent
import app.di.ServiceLocator

/** The app's one-call analytics events (search screens); each goes to the app's event storage. */
object Analytics {

    private class SearchSuggestionTapped : ActionEvent {
        override val name: String get() = "Search Suggestion Tapped"
        override val properties: Map<String, Any> get() = emptyMap()
    }

    fun trackSearchSuggestionTapped() {
        ServiceLocator.config.eventBus.logEvent(SearchSuggestionTapped())
    }
}
