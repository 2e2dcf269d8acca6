package analytics.events2

import analytics3.ActionEvent

/** A page of the given type seen under a brand. */
sealed class BrandPageTypeEvent : ActionEvent {
    data class PageType(private val brandApp: String, private val brandCode: String, private val pageType: String) : BrandPageTypeEvent() {
        override val name: String = "Page Type"
        override val properties: Map<String, Any>
            get() = mapOf("brand_app" to brandApp, "brand_code_app" to brandCode, "page_type_app" to pageType)
    }
}
