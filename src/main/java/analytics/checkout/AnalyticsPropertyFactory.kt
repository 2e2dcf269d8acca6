/*
 * Builds analytics property maps for checkout under fixed snake_case keys ending in _app. Discount
 * properties are all-or-nothing: a null result means at least one of the three lists was missing.
 * Checkout and loyalty maps are always built.
 */
package analytics.checkout

object AnalyticsPropertyFactory {

    fun discountLevelProperties(
        productPlccLevelDiscount: List<String>?,
        productOrderLevelDiscount: List<String>?,
        productLineAndBrandLevelDiscount: List<String>?
    ): Map<String, Any>? {

        // If any single list is null, all three keys are dropped. Empty lists still pass this
        // check and are sent as empty values.
        return if (productPlccLevelDiscount != null && productOrderLevelDiscount != null && productLineAndBrandLevelDiscount != null) {
            mapOf(
                "product_line_and_brand_level_discount_app" to productLineAndBrandLevelDiscount,
                "product_order_level_discount_app" to productOrderLevelDiscount,
                "product_plcc_level_discount_app" to productPlccLevelDiscount
            )
        } else {
            null
        }
    }

    fun checkoutProperties(checkoutStep: String, checkoutType: String): Map<String, Any> {
        return mapOf(
            "checkout_step_app" to checkoutStep,
            "checkout_type_app" to checkoutType
        )
    }

    fun loyaltyProperties(
        loyaltyTierStatus: String,
        rewardsType: CheckoutEvent.RewardsType,
        screen: String
    ): Map<String, Any> {
        // The map stores rewardsType.value, not the RewardsType object itself.
        return mapOf(
            "loyalty_tier_status_app" to loyaltyTierStatus,
            "rewards_type_app" to rewardsType.value,
            "screen_app" to screen
        )
    }
}
