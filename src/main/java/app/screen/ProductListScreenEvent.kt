/*
 * Defines the view events for a product list opened as a category or as search results. Each
 * passes its constructor strings unchanged into a property map that is rebuilt on every read.
 */
package app.screen

import analytics3.ViewEvent

sealed class ProductListScreenEvent : ViewEvent {

    data class ProductListScreenDisplayed(
        private val pageType: String,
        private val pageName: String,
        private val promoBannerApp: String,
        private val testVariation: String
    ) : ProductListScreenEvent() {
        override val name: String
            get() = "Category"
        /**
         * Category views also report promo_banner_app; the other three keys match the search
         * event.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "promo_banner_app" to promoBannerApp,
                "page_type_app" to pageType,
                "page_name_app" to pageName,
                "test_client_app" to testVariation
            )
    }

    data class ProductListSearchScreenDisplayed(
        private val pageType: String,
        private val pageName: String,
        private val testVariation: String,
    ) : ProductListScreenEvent() {
        override val name: String
            get() = "Search"
        /**
         * Has no promo banner key, so a search screen reports only page type, page name and test
         * variation.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
                "test_client_app" to testVariation
            )
    }
}
