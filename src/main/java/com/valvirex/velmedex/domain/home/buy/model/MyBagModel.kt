/*
 * Gives the bag screen a sealed set of row types, so a when over MyBagModel can be exhaustive.
 * Five nested classes are entries: MyBagItem, MyBagPromoCode, MyBagTotal, MyBagCardPromo and
 * CardPromoItem. MyBagSavings and CardPromo are not entries; they only travel inside MyBagTotal
 * and MyBagCardPromo. Every entry is a data class with value equality. MyBagPromoCode's
 * rewardsPoints is a var, so setting it after the row is stored in a hashed collection changes its
 * equals and hashCode under that collection.
 */
package com.valvirex.velmedex.domain.home.buy.model

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.cart.model.PricesData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.velmedex.domain.home.buy.checkout.model.Savings
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState

/**
 * The bag's domain entries: its lines, the promo-code row and the order total.
 */
sealed class MyBagModel {

    /** One bag line, as the product card mappers read it. */
    data class MyBagItem(
        val id: String,
        val imageUrl: String?,
        val brand: Brand,
        val name: String,
        val skuId: String,
        val styleId: String?,
        val colorName: String,
        val size: String?,
        val quantity: Int,
        val maxAllowedQuantity: Int,
        val price: Double,
        val discountedPrice: Double?,
        val salePrice: Double?,
        val productId: String,
        val adjustments: List<Adjustment>,
        val shippingNode: String?,
        val productFlags: List<ProductFlag>?,
        val isCodeApplied: Boolean,
        val isDralatixEnabled: Boolean,
        val isRestrictedItem: Boolean,
        val isGiftCard: Boolean,
        val vendorName: String?,
        val vendorId: String?,
        val productURL: String?,
        val savings: Savings?,
        val itemSavings: ItemSavings?,
        val prices: PricesData,
        val totalPrice: Double,
        val isDralatixEligible: Boolean,
        val pickupStore: String?,
        val currentBrand: Brand,
        val categoryId: String? = null,
        val isQtyClickable: Boolean = true,
        val isShowingOptions: Boolean = false
    ) : MyBagModel()

    /** The promo-code row; the bag fills in the rewards points it shows. */
    data class MyBagPromoCode(var rewardsPoints: String? = null) : MyBagModel()

    /**
     * The order total row. shippingCost, freeShipping, shippingOption and shippingGetItByDate are
     * each nullable on their own, so a mapper must handle any one of them being absent.
     * estimatedTotal is a Double while estimatedTotalCount is an Int, so the two hold different
     * figures.
     */
    data class MyBagTotal(
        val subtotal: Double,
        val savings: Double,
        val shippingCost: Double?,
        val estimatedTotal: Double,
        val estimatedTotalCount: Int,
        val freeShipping: Double?,
        val afterpayCopyState: AfterpayCopyState,
        val shippingOption: String?,
        val shippingGetItByDate: String?,
        val savingsSummary: MyBagSavings
    ) : MyBagModel()

    /**
     * Has the same four field names and types as SavingsSummaryData in the cart model, so the
     * values copy across one to one. promoCount is a count; the other three are amounts.
     */
    data class MyBagSavings(
        val markdownSavings: Double,
        val promoSavings: Double,
        val promoCount: Int,
        val rewardSavings: Double
    )

    /** The store card offer the savings calculator sends for the bag. */
    data class MyBagCardPromo(val cardPromo: CardPromo) : MyBagModel()

    /**
     * Payload of MyBagCardPromo, not a row by itself. estimatedSavings and estimatedSubTotal may
     * be null, while beforeOrderTotal and savingsThreshold are always set.
     */
    data class CardPromo(
        val showSavingsDetails: Boolean,
        val isPreApproved: Boolean,
        val beforeOrderTotal: Double,
        val estimatedSavings: Double?,
        val estimatedSubTotal: Double?,
        val savingsThreshold: Double
    )

    /** The card offer as the bag shows it (built from a PromoCard). */
    data class CardPromoItem(
        val promotionDescription: String,
        val cardImg: Int,
        val legalDetails: String?,
        val total: String,
        val savingsWithCard: Double?,
        val totalWithCard: String,
        val isPreApproved: Boolean,
        val backgroundCTA: Int,
        val brand: String
    ) : MyBagModel()
}
