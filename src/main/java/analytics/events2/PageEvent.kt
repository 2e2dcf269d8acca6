package analytics.events2

import analytics3.ViewEvent

/**
 * A screen of the given type and name was viewed, or acted on.
 */
sealed class PageEvent(pageType: String, pageName: String) : ViewEvent {
    override val name: String = pageName
    override val properties: Map<String, Any> = mapOf(
        "page_type_app" to pageType,
        "page_name_app" to pageName,
    )

    class PageView(pageType: String, pageName: String) : PageEvent(pageType, pageName)
    class PageAction(pageType: String, pageName: String) : PageEvent(pageType, pageName)
}
