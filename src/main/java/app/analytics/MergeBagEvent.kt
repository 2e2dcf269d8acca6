/*
 * Defines the analytics action event sent when the merge-bag message is shown, tagged with the
 * brand and the shopping-bag page.
 */
package app.analytics

import analytics3.ActionEvent

sealed class MergeBagEvent : ActionEvent {

    data class MergeBagMessageShownEvent(
        private val brandApp: String,
    ) : MergeBagEvent() {
        override val name: String
            get() = "merge_bag"
        /**
         * The page name lowercases the brand, so brandApp "ABC" gives "abc:buy:ShoppingBag" while
         * brand_app keeps "ABC".
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "brand_app" to brandApp,
                "feature_app" to "main",
                "page_name_app" to "${brandApp.lowercase()}:buy:ShoppingBag",
                "page_type_app" to "ShoppingBag"
            )
    }

}
