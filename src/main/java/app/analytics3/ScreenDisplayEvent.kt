/*
 * Defines analytics view events for two wallet screens. Each subtype gives a fixed event name and
 * builds its property map from the page type and page name it was created with.
 */
package app.analytics3

import analytics3.ViewEvent

sealed class ScreenDisplayEvent : ViewEvent {
    data class WalletScreenDisplayed(
        private val pageType: String,
        private val pageName: String
    ) : ScreenDisplayEvent() {
        override val name: String
            get() = "Wallet"
        /**
         * Both subtypes use the same two keys, so only the event name tells the screens apart.
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
            )

    }

    data class WalletRedeemRewardsScreenDisplayed(
        private val pageType: String,
        private val pageName: String
    ) : ScreenDisplayEvent() {
        override val name: String
            get() = "Wallet Redeem Rewards"
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to pageType,
                "page_name_app" to pageName,
            )

    }
}
