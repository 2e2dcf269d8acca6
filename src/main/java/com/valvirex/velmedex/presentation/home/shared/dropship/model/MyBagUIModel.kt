/*
 * Models every row kind of the bag screen as one sealed hierarchy. Product cards share
 * MyBagUIProductItem, so item callbacks read the same fields from either card layout, and shipping
 * and pickup sections each hold a list of such cards. Totals share MyBagUITotal in four variants
 * that add a savings breakdown, a tender-shift message or both. Rewards rows implement
 * RewardsState. Several rows hold view-layer objects (an ItemDecoration, an ArrayAdapter,
 * Drawables), so data-class equality compares those by reference, and only SavingLeftAligned and
 * SavingItem are Parcelable.
 */
package com.valvirex.velmedex.presentation.home.shared.dropship.model

import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.model.ProductFlag
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper.ProductCardMenuOption
import rewards.model.RewardsState
import kotlinx.parcelize.Parcelize

/**
 * The rows of the bag screen, in the order the bag mappers build them.
 */
sealed class MyBagUIModel {

    /** A bag line as the item callbacks (click, quantity, save for later) receive it. */
    abstract class MyBagUIProductItem : MyBagUIModel() {
        /**
         * Each card type overrides these fields, so a callback given a MyBagUIProductItem needs no
         * cast to read them.
         */
        abstract val id: String
        /**
         * Cards also carry a separate productImage for display; nothing here keeps the two in
         * step.
         */
        abstract val imageUrl: String?
        abstract val brand: Brand
        /**
         * Cards have a separate productName too; the two are independent, so a mapper must fill
         * both.
         */
        abstract val name: String
        abstract val skuId: String
        abstract val styleId: String?
        abstract val colorName: String
        abstract val size: String?
        abstract val quantity: Int
        /**
         * Nothing here bounds quantity by this value; any limit is applied where the values are
         * used.
         */
        abstract val maxAllowedQuantity: Int
        /**
         * Always set, while discountedPrice and salePrice may be null.
         */
        abstract val price: Double
        abstract val discountedPrice: Double?
        abstract val salePrice: Double?
        abstract val productId: String
        /**
         * Never null; a line with no adjustments holds an empty list.
         */
        abstract val adjustments: List<Adjustment>
        /**
         * These flags are plain values fixed when the card is built; changing a state means
         * building a new card.
         */
        abstract val isQtyClickable: Boolean
        abstract val isDralatixEnabled: Boolean
        abstract val isShowingOptions: Boolean
        abstract val isCodeApplied: Boolean
        /**
         * Nullable, as are most of the seller and location fields below.
         */
        abstract val shippingNode: String?
        abstract val isRestrictedItem: Boolean
        abstract val isGiftCard: Boolean
        /**
         * May be null; ProductNotificationUiMapperStrategy.mapNotifications treats null as an
         * empty list and yields no notification rows.
         */
        abstract val productFlags: List<ProductFlag>?
        abstract val sellerName: String?
        abstract val vendorId: String?
        abstract val postalCode: String?
        abstract val category: String?
        abstract val currentBrand: Brand
    }

    /** The product cards of the north star bag. */
    sealed class ProductsItemsGeneralNorthStar : MyBagUIProductItem()

    /**
     * The default card layout: the shared fields plus ready-to-show texts. Its nested types are
     * reused by the left-aligned card, and it is the only card type an out-of-stock section
     * accepts.
     */
    data class MyBagShippingNorthStarProductCardItem(
        override val id: String,
        override val imageUrl: String?,
        override val brand: Brand,
        override val name: String,
        override val skuId: String,
        override val styleId: String?,
        override val colorName: String,
        override val size: String?,
        override val quantity: Int,
        override val maxAllowedQuantity: Int,
        override val price: Double,
        override val discountedPrice: Double?,
        override val salePrice: Double?,
        override val productId: String,
        override val adjustments: List<Adjustment>,
        override val isQtyClickable: Boolean,
        override val isDralatixEnabled: Boolean,
        override val isShowingOptions: Boolean,
        override val isCodeApplied: Boolean,
        override val shippingNode: String?,
        override val isRestrictedItem: Boolean,
        override val isGiftCard: Boolean,
        override val productFlags: List<ProductFlag>?,
        override val sellerName: String?,
        override val vendorId: String?,
        override val postalCode: String?,
        override val category: String?,
        override val currentBrand: Brand,
        val productImage: ProductImage?,
        val brandIcon: Int?,
        val quantityText: String,
        val productName: String,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val appliedPromosText: CharSequence?,
        val productPriceNormal: String?,
        val productPriceStrikethrough: String?,
        val saving: Saving?,
        val productTotalPrice: ProductTotalPrice,
        val productNotifications: ProductNotifications?,
        val menuOptions: List<ProductCardMenuOption>
    ) : ProductsItemsGeneralNorthStar() {

        // cornerRadius is optional; null leaves rounding to the view.
        data class ProductImage(val url: String, val cornerRadius: Int?)

        // The details come as an HTML string, possibly null.
        data class Saving(val savingsText: String, val savingDetailsHtml: String?)

        // color is an int paired with the formatted price.
        data class ProductTotalPrice(val formattedPrice: String, val color: Int)

        // The ItemDecoration is compared by reference, so two cards built with different
        // decoration instances are unequal even when every text matches.
        data class ProductNotifications(
            val productNotificationItems: List<ProductNotificationItem>,
            val itemDecoration: RecyclerView.ItemDecoration
        )
    }

    /**
     * Same shared fields as the default card, plus a per-unit price text and a savings block with
     * individual entries; image, total price and notifications reuse the default card's nested
     * types.
     */
    data class MyBagShippingNorthStarLeftAlignedProductCardItem(
        override val id: String,
        override val imageUrl: String?,
        override val brand: Brand,
        override val name: String,
        override val skuId: String,
        override val styleId: String?,
        override val colorName: String,
        override val size: String?,
        override val quantity: Int,
        override val maxAllowedQuantity: Int,
        override val price: Double,
        override val discountedPrice: Double?,
        override val salePrice: Double?,
        override val productId: String,
        override val adjustments: List<Adjustment>,
        override val isQtyClickable: Boolean,
        override val isDralatixEnabled: Boolean,
        override val isShowingOptions: Boolean,
        override val isCodeApplied: Boolean,
        override val shippingNode: String?,
        override val isRestrictedItem: Boolean,
        override val isGiftCard: Boolean,
        override val productFlags: List<ProductFlag>?,
        override val sellerName: String?,
        override val vendorId: String?,
        override val postalCode: String?,
        override val category: String?,
        override val currentBrand: Brand,
        val productImage: MyBagShippingNorthStarProductCardItem.ProductImage?,
        val brandIcon: Int?,
        val quantityText: String,
        val productName: String,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val productPriceEach: String?,
        val productPriceStrikethrough: String?,
        val productPriceNormal: String?,
        val saving: SavingLeftAligned?,
        val productTotalPrice: MyBagShippingNorthStarProductCardItem.ProductTotalPrice,
        val productNotifications: MyBagShippingNorthStarProductCardItem.ProductNotifications?,
        val menuOptions: List<ProductCardMenuOption>
    ) : ProductsItemsGeneralNorthStar() {

        // Parcelable, so the savings and their entries can be placed in a Bundle or Intent, unlike
        // the rest of this hierarchy.
        @Parcelize
        data class SavingLeftAligned(
            val savingsText: String,
            val responsiveContent: Double,
            val saveItems: List<SavingItem>
        ) : Parcelable

        // code defaults to null for an entry that has none.
        @Parcelize
        data class SavingItem(val displayName: String, val amount: String, val code: String? = null) : Parcelable
    }

    /** Section header: a title and, for the item sections, the item count. */
    data class MyBagNorthStarHeaderItem(val header: String, val itemCountText: String? = null) : MyBagUIModel()

    /**
     * Both contents arrive as formatted strings.
     */
    data class MyBagNorthStarHeaderSavingsSections(
        val itemsQuantityContent: String,
        val savingsContent: String
    ) : MyBagUIModel()

    data class MyBagScarcityBannerMessageItem(val text: String, val icon: Int) : MyBagUIModel()

    /** A shipping section: its banner and its cards. */
    sealed class NorthStarContentProducts : MyBagUIModel() {
        /**
         * A CharSequence, so the header can carry spans.
         */
        abstract val shippingHeader: CharSequence
        /**
         * Typed as the common card base, so one section may mix both card layouts.
         */
        abstract val items: List<ProductsItemsGeneralNorthStar>
    }

    /**
     * Holds the same fields as MyBagNorthStarLeftAlignedItem; only the class differs, so anything
     * telling them apart must match on type.
     */
    data class MyBagNorthStarShippingItem(
        override val shippingHeader: CharSequence,
        override val items: List<ProductsItemsGeneralNorthStar>
    ) : NorthStarContentProducts()

    /**
     * Same fields as MyBagNorthStarShippingItem; only the class tells them apart.
     */
    data class MyBagNorthStarLeftAlignedItem(
        override val shippingHeader: CharSequence,
        override val items: List<ProductsItemsGeneralNorthStar>
    ) : NorthStarContentProducts()

    /** A pickup section: one store's cards. */
    sealed class NorthStarContentPickupProducts : MyBagUIModel() {
        /**
         * A pickup section names the store and its brand and adds a message above the cards.
         */
        abstract val storeBrand: String
        abstract val storeName: CharSequence
        abstract val message: String
        abstract val items: List<ProductsItemsGeneralNorthStar>
    }

    /**
     * Same fields as MyBagNorthStarPickupLeftAlignedItem; only the class tells them apart.
     */
    data class MyBagNorthStarPickupItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<ProductsItemsGeneralNorthStar>
    ) : NorthStarContentPickupProducts()

    /**
     * Same fields as MyBagNorthStarPickupItem; only the class tells them apart.
     */
    data class MyBagNorthStarPickupLeftAlignedItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<ProductsItemsGeneralNorthStar>
    ) : NorthStarContentPickupProducts()

    /**
     * Accepts only the default card type, unlike the shipping and pickup sections.
     */
    data class MyBagNorthStarOutOfStockItem(
        val items: List<MyBagShippingNorthStarProductCardItem>
    ) : MyBagUIModel()

    /**
     * Counts and savings arrive as formatted strings; adjustments are passed on as domain objects.
     */
    data class MyBagPromosAndBonusCashItem(
        val appliedPromos: List<PromoRewardsModel>,
        val appliedPromosQuantity: String,
        val availableBonusCash: List<PromoRewardsModel>,
        val totalSavingsQuantity: String,
        val isEnterPromoButtonUnderlined: Boolean,
        val adjustments: List<Adjustment>,
        val longestProductBonusCashName: String,
        val isThereProductBonusCashImage: Boolean
    ) : MyBagUIModel()

    /**
     * Implements RewardsState, so a holder such as MyBagRewardsTenderShiftItem can wrap either
     * rewards row.
     */
    sealed class MyBagRewardsItem : MyBagUIModel(), RewardsState {

        /**
         * Does not implement PointsConversionState, so it offers no amounts or preselection.
         */
        data class MyBagRewardsInactiveItem(
            val activePoints: Int,
            val rewardsHint: CharSequence,
            val isActive: Boolean,
            val rewardsIconVisibility: Boolean,
            val minimumPointsToEarn: String,
            val rewardsIcon: Int,
            val checkboxState: Drawable?
        ) : MyBagRewardsItem()

        /**
         * Holds an ArrayAdapter, which ties the row to a Context and makes equality compare the
         * adapter by reference.
         */
        data class MyBagRewardsActiveItem(
            val activePoints: Int,
            val rewardsRemainingLabel: CharSequence,
            val rewardsFooterHint: Int,
            val isRewardsVisible: Boolean,
            val hasSelectedPoints: Boolean,
            val currentPointsConversion: PointsConversionItem?,
            val currentPointsLabel: CharSequence,
            val rewardsAppliedLabel: CharSequence,
            val rewardsAdapter: ArrayAdapter<PointsConversionItem>,
            val rewardsList: List<PointsConversionItem>,
            val rewardsIcon: Int,
            val brand: Brand,
            val rewardsSpinnerState: Drawable?
        ) : MyBagRewardsItem(), RewardsState.PointsConversionState {
            /**
             * These getters expose the row's fields under PointsConversionState's names; they are
             * recomputed on each read.
             */
            override val arePointsApplied get() = hasSelectedPoints
            override val backgroundSelector get() = rewardsIcon
            override val selectedItemLabel get() = currentPointsLabel
            override val isRedeemSelectorEnabled get() = isRewardsVisible
            override val rewardsCheckboxDrawable get() = rewardsSpinnerState
            override val remainingBalancePoints get() = rewardsRemainingLabel
            /**
             * Falls back to the first amount when none is chosen: with a null
             * currentPointsConversion and rewardsList [a, b], the preselection is a; with an empty
             * list as well, first() throws NoSuchElementException.
             */
            override val preselection get() = currentPointsConversion ?: rewardsList.first()
            override val amountsList get() = rewardsList
        }
    }

    /** The rewards row with the tender-shift message under it. */
    data class MyBagRewardsTenderShiftItem(
        override val rewardsStateItem: RewardsState,
        val tenderShiftMessage: CharSequence
    ) : MyBagUIModel(), RewardsState.RewardsItemState

    /**
     * brandIndicator may be null.
     */
    data class MyBagPotentialRewardsItem(
        val potentialPointsCopy: String,
        val brand: Brand,
        val brandIndicator: Int?
    ) : MyBagUIModel()

    /** The order totals; the view holders read the formatted texts. */
    sealed class MyBagUITotal : MyBagUIModel() {
        /**
         * The raw amounts sit beside each variant's formatted strings; the two are separate
         * fields, so a mapper must keep them consistent.
         */
        abstract val subtotal: Double
        abstract val savings: Double
        /**
         * Nullable, unlike the other amounts.
         */
        abstract val shippingCost: Double?
        abstract val estimatedTotal: Double
        /**
         * A count, not an amount.
         */
        abstract val estimatedTotalCount: Int
        abstract val afterpayCopyState: AfterpayCopyState
    }

    /**
     * The base totals variant, without promotions breakdown or tender-shift message.
     */
    data class MyBagEnhancementsUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double?,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String?,
        val rewardsValue: String?,
        val shippingDescription: String,
        val shippingCostValue: String?,
        val shippingGetItByDateDescription: String?,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * Adds discount pricing and a promotions line to the base variant.
     */
    data class MyBagUITotalWithSavingsBreakdown(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double?,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String?,
        val discountPricing: String?,
        val promosDescription: String,
        val promosValue: String?,
        val rewardsValue: String?,
        val shippingDescription: String,
        val shippingCostValue: String?,
        val shippingGetItByDateDescription: String?,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * The base variant plus a tender-shift message.
     */
    data class MyBagTenderShiftUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double?,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String?,
        val rewardsValue: String?,
        val shippingDescription: String,
        val shippingCostValue: String?,
        val shippingGetItByDateDescription: String?,
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) : MyBagUITotal()

    /**
     * The breakdown variant plus a tender-shift message.
     */
    data class MyBagTenderShiftUITotalWithSavingsBreakdown(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double?,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String?,
        val discountPricing: String?,
        val promosDescription: String,
        val promosValue: String?,
        val rewardsValue: String?,
        val shippingDescription: String,
        val shippingCostValue: String?,
        val shippingGetItByDateDescription: String?,
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) : MyBagUITotal()

    /**
     * A boxed recommendation row: a title and its recommendation entries.
     */
    data class MyBagUICertonaRecommendationsItem(
        val boxTitle: String,
        val recommendationUIModelList: List<BagRecommendationUIModel.BagRecommendationContentsUIModel>
    ) : MyBagUIModel()

    /** The card offer row: what the order costs with the brand's card. */
    data class MyBagUISavingsCalculatorItem(
        val promotionDescription: String,
        val cardImg: Int,
        val total: String,
        val savings: String,
        val discount: String?,
        val savingsNumber: String,
        val totalWithCard: String,
        val isPreApproved: Boolean,
        val offerDetailsText: CharSequence,
        val backgroundCTA: Int,
        val offerDetailsVisibility: Int
    ) : MyBagUIModel()

    /** What a favourite's heart toggle sends back to the wishlist. */
    data class FavoritePropertiesWishlist(
        val productId: String,
        val isFavorite: Boolean,
        val productTitle: String,
        val productImageUrl: String?,
        val listPrice: String?,
        val salePrice: String?,
        val brand: Brand?,
        val outOfStock: Boolean,
        val styleId: String? = null
    )
}
