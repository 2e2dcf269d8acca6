/*
 * Builds analytics view events for product screens as variants of ViewEvent. Each variant supplies
 * a fixed event name and a properties map that is rebuilt on every read from its constructor
 * values. Product details adds optional keys only when the matching value is present. The other
 * variants send just the page type and name.
 */
package analytics.events

import analytics3.ViewEvent
import app.text.ifNotBlank

sealed class ScreenEvent : ViewEvent {

    data class ProductDetailsScreenEvent(
        private val pageType: String,
        private val pageName: String,
        private val marketingTag: String?,
        private val colorPaletteSeasonCode: String?,
        private val promoBannerApp: String,
        private val productCCIdApp: String?,
        private val productPageType: String?,
        private val soldOutProduct: String?
    ) : ScreenEvent() {
        override val name: String
            get() = "Product Details"

        /**
         * The five base keys are always present, and a null marketingTag is sent as "No flag". For
         * example, with seasonCode "  " and ccId "123", only product_cc_id_app=["123"] is added.
         */
        override val properties: Map<String, Any> get() = mutableMapOf<String, Any>(
            "event_name_app" to name,
            "page_type_app" to pageType,
            "page_name_app" to pageName,
            "promo_banner_app" to promoBannerApp,
            "product_marketing_flag_app" to (marketingTag ?: "No flag")
        ).apply {
            // Inside the ifNotBlank lambda, `this` still refers to the map being built by apply,
            // because that lambda takes a plain parameter rather than a receiver.
            colorPaletteSeasonCode?.ifNotBlank { putSeasonCode(this, it) }
            productCCIdApp?.ifNotBlank { putCcId(this, it) }
            productPageType?.ifNotBlank { putPageType(this, it) }
            // Unlike the three keys above, this key is added whenever the value is non-null, even
            // if it is blank.
            soldOutProduct?.let { put("product_Ipo_type_app", it) }
        }

        private fun putSeasonCode(map: MutableMap<String, Any>, seasonCode: String) {
            map["product_season_code_app"] = seasonCode
        }

        private fun putCcId(map: MutableMap<String, Any>, ccId: String) {
            // The id is wrapped in a one-element list rather than stored as a plain string.
            map["product_cc_id_app"] = listOf(ccId)
        }

        private fun putPageType(map: MutableMap<String, Any>, pageTypeApp: String) {
            map["product_page_type_app"] = listOf(pageTypeApp)
        }

        override fun toString(): String {
            // Null fields print as "null" here, while properties omits them.
            return "ProductDetailsScreenDisplayed(pageType=$pageType, pageName=$pageName, marketingTag=$marketingTag" +
                    ", colorPaletteSeasonCode=$colorPaletteSeasonCode, promoBannerApp=$promoBannerApp, productCCIdApp=$productCCIdApp" +
                    ", productPageType=$productPageType, soldOutProduct=$soldOutProduct)"
        }

    }

    data class ProductReviewsScreenEvent(
        private val pageType: String,
        private val pageName: String
    ) : ScreenEvent() {
        override val name: String
            get() = "Product Reviews"

        /**
         * Unlike ProductDetailsScreenEvent, this map has no event_name_app key.
         */
        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName
        )

        override fun toString(): String {
            return "ProductReviewsScreenDisplayed(pageType=$pageType, pageName=$pageName)"
        }
    }

    data class ProductZoomScreenEvent(
        private val pageType: String,
        private val pageName: String
    ) : ScreenEvent() {
        override val name: String
            get() = "Product Zoom"

        override val properties: Map<String, Any> get() = mapOf(
            "page_type_app" to pageType,
            "page_name_app" to pageName
        )

        override fun toString(): String {
            return "ProductZoomScreenDisplayed(pageType=$pageType, pageName=$pageName)"
        }


    }
}
