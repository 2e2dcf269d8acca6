/*
 * View events for screen displays. Each subclass pairs a constant name with a properties map
 * rebuilt on every read from its three constructor strings. Unlike the color swatch events, no
 * session id is added.
 */
package app.analytics6

import analytics3.ViewEvent

sealed class PageViewEvent : ViewEvent {
    /**
     * Data class equals and hashCode cover only the three constructor values. Name and properties
     * are body members, so they are left out.
     */
    data class DivisionScreenDisplayed(
        val pageType: String,
        val pageName: String,
        val experimentVariation: String
    ) : PageViewEvent() {
        override val name get() = "Division"
        /**
         * experimentVariation goes under test_client_app. Every other subclass sends a promo
         * banner string as promo_banner_app instead.
         */
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "test_client_app" to experimentVariation
        )
    }

    data class DepartmentCategoryScreenDisplayed(
        val pageType: String,
        val pageName: String,
        val promoBannerApp: String
    ) : PageViewEvent() {
        /**
         * Reports the same name as DivisionScreenDisplayed; the two differ only in their third
         * property key.
         */
        override val name get() = "Division"
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "promo_banner_app" to promoBannerApp
        )
    }

    data class HomePageDisplayed(
        val pageType: String,
        val pageName: String,
        val promoBannerApp: String
    ) : PageViewEvent() {
        override val name get() = "Home"
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "promo_banner_app" to promoBannerApp
        )
    }

    data class FavoritesScreenDisplayed(
        val pageType: String,
        val pageName: String,
        val promoBannerApp: String
    ) : PageViewEvent() {
        override val name get() = "Favorites"
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "promo_banner_app" to promoBannerApp
        )
    }

    data class CategoriesScreenDisplayed(
        val pageType: String,
        val pageName: String,
        val promoBannerApp: String
    ) : PageViewEvent() {
        override val name get() = "Shop"
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "promo_banner_app" to promoBannerApp
        )
    }
}
