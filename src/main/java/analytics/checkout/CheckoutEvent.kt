/*
 * Defines the checkout analytics events: each subclass of the sealed CheckoutEvent holds the data
 * for one user action and exposes an event name plus a property map that is rebuilt on every read.
 * Every instance owns a mutable map of shared properties, seeded at construction with the current
 * FullStory session and a page type of Checkout, which setPageName and setPageType change for that
 * instance only. Each properties getter starts from a copy of that shared map and adds the event's
 * own keys with Map plus, so on a key clash the map added later wins. Several events hand part of
 * their keys to AnalyticsPropertyFactory and append the result only when it is non-null. The
 * nested enums pair each constant with a display label.
 */
package analytics.checkout

import analytics3.ActionEvent
import analytics.checkout.AnalyticsPropertyFactory.checkoutProperties
import analytics.checkout.AnalyticsPropertyFactory.discountLevelProperties
import analytics.checkout.AnalyticsPropertyFactory.loyaltyProperties
import app.text.formatCodeMessage
import com.fullstory.FS

/**
 * Each concrete event is a data class whose equals, hashCode and copy cover only its constructor
 * parameters, so the page name and page type held in this parent's map play no part in equality,
 * and copy builds a fresh parent that re-reads the session and drops any page name set earlier.
 */
sealed class CheckoutEvent : ActionEvent {
    /**
     * Created once per event instance, so FS.getCurrentSession() is read when the event is
     * constructed, not when its properties are read; page_type_app starts as Checkout until
     * setPageType replaces it.
     */
    private val commonProperties = hashMapOf(
        "fs_session_id_app" to FS.getCurrentSession(),
        "page_type_app" to "Checkout"
    )

    // Snapshot of the properties shared by every checkout event
    protected val baseProperties: Map<String, String> get()= commonProperties.toMap()

    /**
     * Writes into this instance's shared map; because every properties getter rebuilds from a
     * fresh copy, a name set at any time before properties is read shows up, and a second call
     * overwrites the first.
     */
    fun setPageName(pageName:String){
        commonProperties["page_name_app"] = pageName
    }
    /**
     * Replaces the default Checkout page type for this instance only; other event instances keep
     * their own default.
     */
    fun setPageType(pageType:String){
        commonProperties["page_type_app"] = pageType
    }

    data class CheckoutStepViewed(
        val checkoutStep: String,
        val checkoutType: String
    ): CheckoutEvent() {
        override val name = "Checkout Step Viewed"

        /**
         * Step and type keys come from the factory and are added after the base copy, so any key
         * the factory shares with the base map takes the factory's value.
         */
        override val properties get()=   super.baseProperties +
                checkoutProperties(
                    checkoutStep = checkoutStep,
                    checkoutType = checkoutType
                )
    }

    data class CheckoutTypeSelected(
        val checkoutType: String
    ): CheckoutEvent() {
        override val name = "Checkout Type Selected"

        /**
         * Adds one key to the base copy; since the getter is recomputed on each read, page name
         * changes made after construction are still reflected.
         */
        override val properties get() = super.baseProperties + mapOf(
            "checkout_type_app" to checkoutType
        )
    }

    /**
     * The three nullable discount lists are not sent under their own keys but passed to the
     * factory; every other constructor field maps one-to-one to a property key below.
     */
    data class CheckoutStarted( val dralatix: List<String>,
                                  val brands: Set<String>,
                                  val category: List<String>,
                                  val checkoutBrand: String,
                                  val currencyCode: String,
                                  val discount: String,
                                  val names: List<String>,
                                  val orderPromoCode: List<String>,
                                  val orderQuantity: List<String>,
                                  val orderShipping: String,
                                  val orderShippingType: String,
                                  val orderTax: String,
                                  val orderType: String,
                                  val price: List<String>,
                                  val productColor: List<String>,
                                  val productFit: List<String>,
                                  val productId: List<String>,
                                  val productSize: List<String>,
                                  val quantity: List<String>,
                                  val sku: List<String>,
                                  val productLineAndBrandLevelDiscount: List<String>?,
                                  val productOrderLevelDiscount: List<String>?,
                                  val productPlccLevelDiscount: List<String>?,
                                  val productDropship: List<String>,
                                  val productFinalSale: List<String>,
                                  val productMadeToOrder: List<String>,
                                  val productSellerName: List<String>,
                                  val productSellerId: List<String>

    ): CheckoutEvent() {
        override val name = "Checkout Started"
        // Values mix strings, lists and a set, so the map is typed Map<String, Any>; factory
        // discount keys are appended last and only when the factory returns a non-null map,
        // otherwise the map is returned as built.
        override val properties get() = super.baseProperties + mapOf(
            "dralatix_app" to dralatix,
            "brands_app" to brands,
            "category_app" to category,
            "checkout_brand_app" to checkoutBrand,
            "currency_code_app" to currencyCode,
            "discount_app" to discount,
            "name_app" to names,
            "order_promo_code_app" to orderPromoCode,
            "order_quantity_app" to orderQuantity,
            "order_shipping_app" to orderShipping,
            "order_shipping_type_app" to orderShippingType,
            "order_tax_app" to orderTax,
            "order_type_app" to orderType,
            "price_app" to price,
            "product_color_app" to productColor,
            "product_fit_app" to productFit,
            "product_id_app" to productId,
            "product_size_app" to productSize,
            "quantity_app" to quantity,
            "sku_app" to sku,
            "product_dropship_app" to productDropship,
            "product_final_sale_app" to productFinalSale,
            "product_made_to_order_app" to productMadeToOrder,
            "product_seller_name_app" to productSellerName,
            "product_seller_id_app" to productSellerId,
        ).let { properties ->
            discountLevelProperties(
                productPlccLevelDiscount = productPlccLevelDiscount,
                productOrderLevelDiscount = productOrderLevelDiscount,
                productLineAndBrandLevelDiscount = productLineAndBrandLevelDiscount
            )?.let { discountProperties ->
                properties.plus(discountProperties)
            } ?: properties
        }
    }

    /**
     * There is no productId field here: product_id_app is filled from styleId, and several
     * nullable fields become keys only when they are non-null.
     */
    data class OrderCompleted (  val atolNetDemandTotal: String,
                                   val dralatix: List<String>,
                                   val brNetDemandTotal: String,
                                   val brands: Set<String>,
                                   val category: List<String>,
                                   val checkoutBrand: String,
                                   val currencyCode: String,
                                   val discount: String,
                                   val gapNetDemandTotal: String,
                                   val names: List<String>,
                                   val onNetDemandTotal: String,
                                   val orderId: String,
                                   val orderPaymentType: String,
                                   val orderPromoCode: List<String>,
                                   val orderQuantity: List<String>,
                                   val orderShipping: String,
                                   val orderShippingType: String,
                                   val orderTax: String,
                                   val orderType: String,
                                   val price: List<String>,
                                   val priceTotal: List<String>,
                                   val productColor: List<String>,
                                   val productFit: List<String>,
                                   val productPageType: List<String>,
                                   val productSize: List<String>,
                                   val quantity: List<String>,
                                   val revenue: String,
                                   val sku: List<String>,
                                   val storeId: List<String>,
                                   val productLineAndBrandLevelDiscount: List<String>?,
                                   val productOrderLevelDiscount: List<String>?,
                                   val productPlccLevelDiscount: List<String>?,
                                   val productDropship: List<String>,
                                   val productFinalSale: List<String>,
                                   val productMadeToOrder: List<String>,
                                   val productSellerName: List<String>,
                                   val productSellerId: List<String>,
                                   val productShippingOptions: List<String>,
                                   val productShippingCost: List<String>,
                                   val orderSellerType: String,
                                   val productPwpLevelDiscountApp: List<String>?,
                                   val productMarkdownAmount: List<String>?,
                                   val multipleUnitPriceDiscount: List<String>?,
                                   val stateRegulatoryFeeApp: String,
                                   val styleId: List<String>,
                                   val productsCCIdApp: List<String>,
                                   val loyaltyTierStatus: String?,

    ): CheckoutEvent() {
        override val name = "Order Completed"
        // Built by a fixed chain of plus steps: base copy, fixed keys, then loyalty tier, PWP
        // discount, markdown amount and multiple-unit discount when non-null, then the regulatory
        // fee always, then factory discount keys, with each later map winning on a shared key.
        // revenue_integer_app sends revenue as an Int when it parses, e.g. "120" becomes 120,
        // while "120.50" fails toIntOrNull and is sent unchanged as the string.
        override val properties: Map<String, Any> get() = (super.baseProperties + mapOf<String, Any>(
            "at_net_demand_total_app" to atolNetDemandTotal,
            "dralatix_app" to dralatix,
            "br_net_demand_total_app" to brNetDemandTotal,
            "brands_app" to brands,
            "category_app" to category,
            "checkout_brand_app" to checkoutBrand,
            "currency_code_app" to currencyCode,
            "discount_app" to discount,
            "gap_net_demand_total_app" to gapNetDemandTotal,
            "name_app" to names,
            "on_net_demand_total_app" to onNetDemandTotal,
            "order_id_app" to orderId,
            "order_payment_type_app" to orderPaymentType,
            "order_promo_code_app" to orderPromoCode,
            "order_quantity_app" to orderQuantity,
            "order_shipping_app" to orderShipping,
            "order_shipping_type_app" to orderShippingType,
            "order_tax_app" to orderTax,
            "order_type_app" to orderType,
            "price_app" to price,
            "price_total_app" to priceTotal,
            "product_color_app" to productColor,
            "product_fit_app" to productFit,
            "product_page_type_app" to productPageType,
            "product_id_app" to styleId,
            "product_cc_id_app" to productsCCIdApp,
            "product_size_app" to productSize,
            "quantity_app" to quantity,
            "revenue_app" to revenue,
            "revenue_integer_app" to (revenue.toIntOrNull()?:revenue),
            "sku_app" to sku,
            "store_id_app" to storeId,
            "product_dropship_app" to productDropship,
            "product_final_sale_app" to productFinalSale,
            "product_made_to_order_app" to productMadeToOrder,
            "product_seller_name_app" to productSellerName,
            "product_seller_id_app" to productSellerId,
            "product_shipping_options_app" to productShippingOptions,
            "product_shipping_cost_app" to productShippingCost,
            "order_seller_type_app" to orderSellerType,
        )).let {orderCompleted ->
            loyaltyTierStatus?.let {
                // A null tier returns the map untouched through the elvis branch, so the key is
                // absent rather than sent with a null value; the next three steps follow the same
                // rule.
                orderCompleted + mapOf("loyalty_tier_status_app" to it)
            }?: orderCompleted
        }.let {orderCompleted ->
            productPwpLevelDiscountApp?.let {
                orderCompleted + mapOf("product_pwp_level_discount_app" to it)
            }?: orderCompleted
        }.let {orderCompleted ->
            productMarkdownAmount?.let {
                orderCompleted + mapOf("product_markdown_amount" to it)
            }?: orderCompleted
        }.let {orderCompleted ->
            multipleUnitPriceDiscount?.let {
                orderCompleted + mapOf("multiple_unit_price_discount_app" to it)
            }?: orderCompleted
        }.let {orderCompleted ->
            orderCompleted + mapOf("state_regulatory_fee_app" to stateRegulatoryFeeApp)
        }.let { orderCompletedProps ->
            discountLevelProperties(
                productPlccLevelDiscount = productPlccLevelDiscount,
                productOrderLevelDiscount = productOrderLevelDiscount,
                productLineAndBrandLevelDiscount = productLineAndBrandLevelDiscount
            )?.let {discountProperties->
                orderCompletedProps + discountProperties
            }?:orderCompletedProps
        }
    }


    /**
     * Event keys are added after the base copy, so they win over any shared key with the same
     * name.
     */
    data class  CouponApplied(
        val couponId: String,
        val screenApp: String,

        ): CheckoutEvent(){
        override val name = "Coupon Applied"

        override val properties: Map<String, Any> get() = mapOf(
            "coupon_id_app" to couponId,
            "screen_app" to screenApp,
        ).let { properties -> super.baseProperties + properties }
    }

    data class  CouponDenied(
        val couponId: String,
        val errorCode: String,
        val reason: String,
        val screenApp: String,

        ): CheckoutEvent(){
        override val name = "Coupon Denied"

        /**
         * error_code_app joins code and reason with a spaced bar, e.g. code E12 and reason Expired
         * give "E12 | Expired", while reason_app repeats the reason on its own.
         */
        override val properties: Map<String, Any> get() = mapOf(
            "coupon_id_app" to couponId,
            "error_code_app" to "$errorCode | $reason",
            "reason_app" to reason,
            "screen_app" to screenApp,
        ).let { properties -> super.baseProperties + properties }
    }

    /**
     * All keys besides the base copy come from the factory, which receives the enum constant
     * itself rather than its label; no error or reason is sent.
     */
    data class RewardsRedemptionSuccess(
        val loyaltyTierStatus: String,
        val rewardsType: RewardsType,
        val screen: String
    ): CheckoutEvent() {
        override val name = "Rewards Redemption Success"
        override val properties get() = super.baseProperties + loyaltyProperties(
            loyaltyTierStatus = loyaltyTierStatus,
            rewardsType = rewardsType,
            screen = screen
        )
    }

    /**
     * Each constant carries a label that differs from its name, e.g. Point carries Points;
     * RewardsRedemptionFailure sends this label, not the constant name.
     */
    enum class RewardsType(val value: String) {
        SuperCash("Super Cash"),
        GapCash("Meadow Cash"),
        GapCreditCardRewards("Meadow Credit Card Rewards"),
        LoyaltyRewards("Loyalty Rewards"),
        Point("Points")
    }

    data class RewardsRedemptionFailure(
        val errorCode: String,
        val loyaltyTierStatus: String,
        val reason: String,
        val screen: String,
        val rewardsType: RewardsType
    ): CheckoutEvent() {
        override val name = "Rewards Redemption Failure"
        /**
         * Same "code | reason" joining as CouponDenied; rewards_type_app uses the enum label, so
         * RewardsType.Point is sent as Points.
         */
        override val properties get() = super.baseProperties + mapOf(
            "error_code_app" to "$errorCode | $reason",
            "loyalty_tier_status_app" to loyaltyTierStatus,
            "reason_app" to reason,
            "screen_app" to screen,
            "rewards_type_app" to rewardsType.value
        )
    }

    data class PaymentErrorViewed(
        val errorCode: String ,
        val errorMessage: String,
        val navigationFrom: String
    ): CheckoutEvent() {
        /**
         * The event name differs from the class name; error_code_app is built by formatCodeMessage
         * from both values, while error_type_app holds only the message and screen_app holds
         * navigationFrom.
         */
        override val name = "Error State Viewed"
        override val properties get() = super.baseProperties + mapOf(
            "error_code_app" to formatCodeMessage(code = errorCode, message = errorMessage),
            "error_type_app" to errorMessage,
            "screen_app" to navigationFrom,
        )
    }
    /**
     * Labels are not unique: BR_PLCC and BARCLAYS_BR_PLCC both carry Northwind Card, and the ON,
     * GAP and ATHLETA pairs likewise share a label, so a label alone cannot identify the constant.
     */
    enum class PaymentCardType(val value: String) {
        VISA("Visa"),
        MASTERCARD("MasterCard"),
        AMERICAN_EXPRESS("American Express"),
        DISCOVER("Discover"),
        BR_PLCC("Northwind Card"),
        ON_PLCC("Seaside Card"),
        GAP_PLCC("Meadow Card"),
        ATHLETA_PLCC("Summit Card"),
        BARCLAYS_BR_PLCC("Northwind Card"),
        BARCLAYS_ON_PLCC("Seaside Card"),
        BARCLAYS_GAP_PLCC("Meadow Card"),
        BARCLAYS_ATHLETA_PLCC("Summit Card"),
        BARCLAYS_BR_CBCC_MASTERCARD("MasterCard:Northwind"),
        BARCLAYS_ON_CBCC_MASTERCARD("MasterCard:Seaside"),
        BARCLAYS_GAP_CBCC_MASTERCARD("MasterCard:Meadow"),
        BARCLAYS_ATHLETA_CBCC_MASTERCARD("MasterCard:Summit"),
        JCB("Jcb"),
        DINERS("Diners")
    }

}
