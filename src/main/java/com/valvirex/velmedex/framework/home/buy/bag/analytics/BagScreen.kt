package com.valvirex.velmedex.framework.home.buy.bag.analytics

import androidx.annotation.Keep
import analytics3.ViewEvent

/**
 * Each subclass is one analytics view. name is the event name and the properties keys are
 * the reported property names, so renaming either changes what is reported.
 */
sealed class BagScreen : ViewEvent {
    @Keep
    data class MyBagScreenDisplayed(
        val isBagEmpty: Boolean,
        val pageType: String,
        val pageName: String
    ) : BagScreen() {
        override val name = "My Bag"

        override val properties: Map<String, Any>
            get() = mapOf(
                "is_bag_empty" to isBagEmpty,
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )
    }

    @Keep
    data class PromosAndBonusCashDisplayed(
        val screen: String,
        val pageType: String,
        val pageName: String
    ) : BagScreen() {
        override val name = "Promos and Bonus Cash - View"

        override val properties: Map<String, Any>
            get() = mapOf(
                "screen_app" to screen,
                "page_type_app" to pageType,
                "page_name_app" to pageName
            )
    }
}
