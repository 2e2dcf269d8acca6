/*
 * Shopping bag action events that share one property builder. Each subclass supplies a name and
 * eventProperties, and the parent's properties getter adds page_type_app set to ShoppingBag and,
 * once setPageName has run, page_name_app. pageName is a mutable field on the event, so
 * setPageName must come before properties is read for the page name to appear. Rewards events send
 * their RewardsType through its value string, and the product event sends parallel lists.
 */
package app.analytics

import analytics3.ActionEvent
import experiments.AbTestVariation

/**
 * The shopping bag's analytics events. MyBagAnalyticsImpl stamps the page name
 * ("<brand>:buy:ShoppingBag") on each one before logging it; screen_app is the screen the action
 * came from.
 */
sealed class ShoppingBagEvent : ActionEvent {

    /**
     * Null until setPageName runs. Because it lives in the parent and not in a subclass
     * constructor, data class equals and hashCode ignore it.
     */
    private var pageName: String? = null

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    protected abstract val eventProperties: Map<String, Any>

    /**
     * The maps are joined with +, where a later key wins, so the page keys override any same-named
     * key from eventProperties. E.g. CouponAppliedEvent("SAVE10", "bag") with page name "p" gives
     * coupon_code_app, screen_app, page_type_app ShoppingBag and page_name_app p.
     */
    override val properties: Map<String, Any>
        get() = eventProperties + mapOf("page_type_app" to "ShoppingBag") +
            (pageName?.let { mapOf("page_name_app" to it) } ?: emptyMap())

    /** What the shopper redeemed or tried to redeem. */
    enum class RewardsType(val value: String) {
        // value is what goes out as rewards_type_app, e.g. Point is sent as "points".
        Point("points"),
        SuperCash("super_cash"),
        GapCash("gap_cash"),
        GapCreditCardRewards("credit_card_rewards"),
        LoyaltyRewards("loyalty_rewards")
    }

    /**
     * The redeem tap, the redeem cancel and the redemption success events send the same two
     * properties and differ only in their event name.
     */
    data class RedeemRewardsTappedEvent(private val rewardsType: RewardsType, private val screen: String) : ShoppingBagEvent() {
        override val name: String get() = "Redeem Rewards Tapped"
        override val eventProperties: Map<String, Any>
            get() = mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
    }

    data class RedeemRewardsCancelTappedEvent(private val rewardsType: RewardsType, private val screen: String) : ShoppingBagEvent() {
        override val name: String get() = "Redeem Rewards Cancel Tapped"
        override val eventProperties: Map<String, Any>
            get() = mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
    }

    data class RewardsRedemptionSuccessEvent(private val rewardsType: RewardsType, private val screen: String) : ShoppingBagEvent() {
        override val name: String get() = "Rewards Redemption Success"
        override val eventProperties: Map<String, Any>
            get() = mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
    }

    /**
     * Adds the error code and message to the rewards type and screen that the other rewards events
     * send.
     */
    data class RewardsRedemptionFailureEvent(
        private val errorCode: String,
        private val errorMessage: String,
        private val screen: String,
        private val rewardsType: RewardsType
    ) : ShoppingBagEvent() {
        override val name: String get() = "Rewards Redemption Failure"
        override val eventProperties: Map<String, Any>
            get() = mapOf(
                "error_code_app" to errorCode, "error_message_app" to errorMessage,
                "screen_app" to screen, "rewards_type_app" to rewardsType.value
            )
    }

    data class CouponAppliedEvent(private val code: String, private val screen: String) : ShoppingBagEvent() {
        override val name: String get() = "Coupon Applied"
        override val eventProperties: Map<String, Any>
            get() = mapOf("coupon_code_app" to code, "screen_app" to screen)
    }

    /**
     * Sends the code that was tried, together with the error that denied it.
     */
    data class CouponDeniedEvent(
        private val code: String,
        private val errorCode: String,
        private val errorMessage: String,
        private val screen: String
    ) : ShoppingBagEvent() {
        override val name: String get() = "Coupon Denied"
        override val eventProperties: Map<String, Any>
            get() = mapOf(
                "coupon_code_app" to code, "error_code_app" to errorCode,
                "error_message_app" to errorMessage, "screen_app" to screen
            )
    }

    /** The exposure to a bag recommendations experiment. */
    data class CertonaABTestingEvent(private val variation: AbTestVariation) : ShoppingBagEvent() {
        /**
         * Reads the experiment id and variation id from the variation each time properties is
         * built.
         */
        override val name: String get() = "Experiment Viewed"
        override val eventProperties: Map<String, Any>
            get() = mapOf("experiment_id_app" to variation.experimentId, "variation_id_app" to variation.variationId)
    }

    /** The shopper opened a bag that is empty. */
    object UndoProductRemovalEvent : ShoppingBagEvent() {
        /**
         * Sends no properties of its own, so only the page keys added by properties appear.
         */
        override val name: String get() = "Empty Bag Viewed"
        override val eventProperties: Map<String, Any> get() = emptyMap()
    }

    /** Events about one bag line; each list carries the line's values, one entry per product. */
    sealed class ProductEvent : ShoppingBagEvent() {
        /**
         * The three discount lists may be null and then go out as empty lists; the other ten lists
         * are sent as they are.
         */
        data class SaveForLaterRemovedEvent(
            private val pickUpInStore: List<String>,
            private val brands: List<String>,
            private val names: List<String>,
            private val prices: List<String>,
            private val colors: List<String>,
            private val sizes: List<String>,
            private val styleIds: List<String>,
            private val variants: List<String>,
            private val quantities: List<String>,
            private val skus: List<String>,
            private val lineAndBrandLevelDiscount: List<String>?,
            private val orderLevelDiscount: List<String>?,
            private val plccLevelDiscount: List<String>?
        ) : ProductEvent() {
            override val name: String get() = "Product In Bag"
            override val eventProperties: Map<String, Any>
                get() = mapOf(
                    "product_bopis_app" to pickUpInStore, "product_brand_app" to brands, "product_name_app" to names,
                    "product_price_app" to prices, "product_color_app" to colors, "product_size_app" to sizes,
                    "product_style_id_app" to styleIds, "product_variant_app" to variants,
                    "product_quantity_app" to quantities, "product_sku_app" to skus,
                    "line_brand_discount_app" to lineAndBrandLevelDiscount.orEmpty(),
                    "order_discount_app" to orderLevelDiscount.orEmpty(),
                    "plcc_discount_app" to plccLevelDiscount.orEmpty()
                )
        }
    }
}
