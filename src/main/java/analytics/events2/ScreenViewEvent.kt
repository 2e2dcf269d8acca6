/*
 * Defines screen-view analytics events; the Buy It Again view sends the caller's page type and
 * page name under a fixed name.
 */
package analytics.events2

import analytics3.ViewEvent

sealed class ScreenViewEvent() : ViewEvent {
    data class BuyItAgainScreen(private val pageType: String, private val pageName: String) : ScreenViewEvent() {
        override val name = "Buy It Again"
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
            )
    }
}
