/*
 * Row models for the one-page checkout review list, each a data class carrying display-ready
 * texts, icons and flags for one kind of row. Rows are told apart by itemId, which defaults to the
 * class name and is widened only by the kinds that can repeat. Some nested types are not rows:
 * shipment speeds, gift card children, the card error banner and the branded-card message are
 * carried inside the rows that show them. PaymentMethodSection groups the three payment forms, and
 * RewardAcceleratedItem makes both rewards forms usable as rewards state as well as rows.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model

import android.graphics.drawable.Drawable
import android.widget.ArrayAdapter
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import rewards.model.RewardsState

/**
 * The rows of the one-page checkout review, in the order the review builder adds them.
 */
sealed class AcceleratedReviewItem {

    /**
     * The row's identity for the list's DiffUtil: one row of each kind, except the kinds that repeat (section titles,
     * one shipment per checkout group, one pickup store per location), which add what tells them apart.
     */
    open val itemId: String get() = javaClass.name

    /**
     * A section title row; several can appear in one review, told apart by their title text.
     */
    data class TitleHeaderAcceleratedItem(val title: String) : AcceleratedReviewItem() {
        /**
         * The title is appended to the class name, so a "Shipping" header gets the class name plus
         * "Shipping"; two headers with the same title share an id.
         */
        override val itemId: String get() = super.itemId + title
    }

    /**
     * The shipping address row; upsMessage is set only where the caller supplies it and defaults
     * to null.
     */
    data class ShippingAddressAcceleratedItem(
        val userName: String,
        val address: String,
        val cityAndZipCode: String,
        val buttonText: CharSequence,
        val isUPSLocation: Boolean,
        val upsMessage: CharSequence? = null
    ) : AcceleratedReviewItem()

    /**
     * One shipment: a checkout group with its product thumbnails, its delivery speeds and an item
     * count, so one row exists for each group.
     */
    data class ShippingProductDetailsAcceleratedItem(
        val checkoutGroup: CheckoutGroup,
        val shippingProductCards: List<ThumbnailProduct>,
        val shipmentMethodList: List<ShippingAcceleratedItem.ShipmentMethodAcceleratedItem>,
        val itemsCount: Int,
        val shippingMethodTitle: String
    ) : AcceleratedReviewItem() {
        /**
         * The group id tells shipments apart; when it is null the group type is used instead, so
         * two groups with null ids and the same type share an id.
         */
        override val itemId: String get() = super.itemId + (checkoutGroup.groupId ?: checkoutGroup.groupType)
    }

    /** The delivery speeds listed under a shipment (their own list, not review rows). */
    sealed class ShippingAcceleratedItem {

        /** One delivery speed of a shipment; price and dates are display texts. */
        data class ShipmentMethodAcceleratedItem(
            val id: String,
            val typeId: String,
            val price: String,
            val optionName: String,
            val getItByDate: String,
            val name: String,
            var selected: Boolean,
            val signInOrJoinMessage: CharSequence?
        ) : ShippingAcceleratedItem()
    }

    /**
     * The gift message row with its edit button text.
     */
    data class GiftMessageAcceleratedItem(val message: String, val buttonText: CharSequence) : AcceleratedReviewItem()

    /**
     * One pickup store with the thumbnails and item count picked up there.
     */
    data class PickUpLocationAcceleratedItem(
        val storeAddress: String,
        val countItems: String,
        val productImages: List<ThumbnailProduct>,
        val brandStoreName: String
    ) : AcceleratedReviewItem() {
        /**
         * The store address tells pickup rows apart; two stores with an identical address string
         * share an id.
         */
        override val itemId: String get() = super.itemId + storeAddress
    }

    /**
     * The pickup person row: name, phone and the edit button text.
     */
    data class PickUpPersonInfoAcceleratedItem(
        val userName: String,
        val cellphone: String,
        val buttonText: CharSequence
    ) : AcceleratedReviewItem()

    /**
     * Shown instead of a payment form when no payment method is set, offering only the button.
     */
    data class EmptyPaymentMethodItem(val buttonText: CharSequence) : AcceleratedReviewItem()

    /**
     * Replaces the payment form when gift cards pay the whole order; it carries just the text.
     */
    data class GiftCardCoversTotalPaymentItem(val text: String) : AcceleratedReviewItem()

    /** The error banner under a payment method (expired card, missing CVV, ...). */
    data class CreditCardNotification(
        val errorNotificationBackground: Int,
        val errorBackgroundColor: Int,
        val errorIcon: Int,
        val errorNotificationText: CharSequence
    )

    /** The branded-card message under the payment method. */
    data class BrandedCardMessageSection(
        val cardId: String? = null,
        /** 0 (no image) for a message-only section. */
        val brandCardIcon: Int = 0,
        val message: CharSequence
    )

    /** The payment row: one of the forms below. */
    sealed class PaymentMethodSection : AcceleratedReviewItem()

    /**
     * The plain payment form; the banner and savings calculator are optional and default to null.
     */
    data class PaymentMethodAcceleratedItem(
        val creditCardIcon: Int,
        val paymentMethodText: CharSequence?,
        val creditCardNotification: CreditCardNotification? = null,
        val buttonText: CharSequence,
        val uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem? = null,
        val paymentMethodNotificationVisibility: Int
    ) : PaymentMethodSection()

    /**
     * The payment form that can also carry a branded-card message section, which may be null.
     */
    data class PaymentMethodWithTenderShiftMessageAcceleratedItem(
        val creditCardIcon: Int,
        val paymentMethodText: CharSequence?,
        val creditCardNotification: CreditCardNotification?,
        val buttonText: CharSequence,
        val brandedCardMessageSection: BrandedCardMessageSection?,
        val hasBranchedCardMessage: Boolean = false,
        val paymentMethodNotificationVisibility: Int
    ) : PaymentMethodSection()

    /**
     * The card-member-exclusive form, where the no-branded-card message section is required, not
     * optional.
     */
    data class CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem(
        val creditCardIcon: Int,
        val paymentMethodText: CharSequence?,
        val creditCardNotification: CreditCardNotification?,
        val buttonText: CharSequence,
        val noBrandedCardMessageSection: BrandedCardMessageSection,
        val paymentMethodNotificationVisibility: Int
    ) : PaymentMethodSection()

    /**
     * The gift card row: its button, the applied cards and the visibility of their list.
     */
    data class GiftCardAcceleratedItem(
        val buttonText: CharSequence,
        val giftCardList: List<GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem>,
        val giftCardListVisibility: Int
    ) : AcceleratedReviewItem()

    /** The applied gift cards listed in the gift card row (their own list, not review rows). */
    sealed class GiftCardsAcceleratedItem {

        // One applied gift card: its id, icon, label, the amount it covers and its balance, all as
        // display strings.
        data class GiftCardChildAcceleratedItem(
            val giftCardId: String,
            val drawableRes: Int,
            val giftCardText: String,
            val amountToCover: String,
            val giftCardBalance: String
        ) : GiftCardsAcceleratedItem()
    }

    /**
     * The promos row: whether any promo is applied, their count, the total discount and the
     * savings texts.
     */
    data class PromoAcceleratedItem(
        val isThereAnyAppliedPromos: Boolean,
        val appliedPromosQuantity: String,
        val totalPromoDiscount: String,
        val savings: String,
        val buttonText: CharSequence
    ) : AcceleratedReviewItem()

    /**
     * Rewards rows are also RewardsState, so rewards code can take either form without knowing it
     * is a review row.
     */
    sealed class RewardAcceleratedItem : AcceleratedReviewItem(), RewardsState {

        /**
         * The rewards row when points cannot be used; here rewardNotAvailableText is a String,
         * while the active form holds an Int, so readers branch on the subclass.
         */
        data class RewardAcceleratedInactiveItem(
            val currentPoints: Int,
            val remainingLabel: CharSequence,
            val currentUserRewardsNotSelected: Boolean,
            val isMaxRewardPointsAlreadySelected: Boolean,
            val rewardNotAvailableText: String,
            val switchDrawable: Int,
            val checkboxDrawable: Drawable?
        ) : RewardAcceleratedItem()

        /**
         * The rewards row when points can be redeemed; it holds both the adapter and the raw
         * conversion items, and only this form implements PointsConversionState.
         */
        data class RewardAcceleratedActiveItem(
            val currentPoints: Int,
            val remainingLabel: CharSequence,
            val conversionList: ArrayAdapter<PointsConversionItem>,
            val rewardPreselectionState: Boolean,
            val currentUserRewardsNotSelected: Boolean,
            val selectedReward: PointsConversionItem?,
            val selectedPreselectionTitle: CharSequence,
            val selectedRewardLabel: CharSequence,
            val rewardNotAvailableText: Int,
            val pointsConversionItems: List<PointsConversionItem>,
            val switchDrawable: Int,
            val brand: Brand,
            val checkboxDrawable: Drawable?
        ) : RewardAcceleratedItem(), RewardsState.PointsConversionState {
            /**
             * Each override below forwards a constructor field under its PointsConversionState
             * name; arePointsApplied returns currentUserRewardsNotSelected as it stands.
             */
            override val arePointsApplied get() = currentUserRewardsNotSelected
            override val backgroundSelector get() = switchDrawable
            override val selectedItemLabel get() = selectedPreselectionTitle
            override val isRedeemSelectorEnabled get() = rewardPreselectionState
            override val rewardsCheckboxDrawable get() = checkboxDrawable
            override val remainingBalancePoints get() = remainingLabel
            /**
             * With no selected reward this falls back to the first conversion item; with no
             * selected reward and an empty list, first() throws NoSuchElementException.
             */
            override val preselection get() = selectedReward ?: pointsConversionItems.first()
            override val amountsList get() = pointsConversionItems
        }
    }

    /**
     * The order total row; nullable amounts may be absent, while the item total, tax, shipping
     * option, gift card description and total are always present.
     */
    data class OrderTotalAcceleratedItem(
        val itemTotalDescription: String,
        val itemTotal: String,
        val savings: String?,
        val rewardsValue: String?,
        val shippingCost: String?,
        val shippingOption: String,
        val shippingGetItByDateDescription: String?,
        val stateRegulatoryFee: String?,
        val tax: String,
        val subTotal: String?,
        val giftCardDescription: String,
        val giftCardAmount: String?,
        val totalCost: String,
        val afterpayCopyState: AfterpayCopyState.AfterpayCopyBetweenThreshold?
    ) : AcceleratedReviewItem()

    /**
     * The order total form with a savings breakdown: the same fields plus a discount value and a
     * promos description and value.
     */
    data class OrderTotalWithSavingsBreakdownAcceleratedItem(
        val itemTotalDescription: String,
        val itemTotal: String,
        val savings: String?,
        val discountValue: String?,
        val promosDescription: String,
        val promosValue: String?,
        val rewardsValue: String?,
        val shippingCost: String?,
        val shippingOption: String,
        val shippingGetItByDateDescription: String?,
        val stateRegulatoryFee: String?,
        val tax: String,
        val subTotal: String?,
        val giftCardDescription: String,
        val giftCardAmount: String?,
        val totalCost: String,
        val afterpayCopyState: AfterpayCopyState.AfterpayCopyBetweenThreshold?
    ) : AcceleratedReviewItem()
}
