/*
 * Renders the accelerated checkout review screen as a RecyclerView list of AcceleratedReviewItem
 * rows, with each kind of row drawn by its own view holder. When a list is submitted, ListAdapter
 * diffs it with the nested callback. getItemViewType then maps each item's class to an integer
 * from the companion object, onCreateViewHolder turns that integer into an inflated binding and a
 * holder, and onBindViewHolder casts the holder back and hands it the item. The three when blocks
 * must stay in agreement: an unknown view type throws in onCreateViewHolder, and a holder of the
 * wrong class fails its cast at bind time. The constructor callbacks are never called here; they
 * are passed to holders as the holders are created.
 */
package app.checkout.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ordertotal.AcceleratedOrderTotalViewHolder
import app.ordertotal.AcceleratedOrderTotalViewHolder2
import app.promos.PromoAcceleratedViewHolder
import app.checkout.giftcard.GiftCardAcceleratedViewHolder
import app.checkout.pickup.PickupLocationViewHolder
import app.checkout.pickup.PickupPersonViewHolder
import app.mybag.holders.RewardsAcceleratedViewHolder
import viewholder.GiftMessageViewHolder
import viewholder.ShippingAddressViewHolder
import viewholder.ShippingProductDetailsViewHolder
import checkout.payment.holders.CardMemberExclusivePaymentViewHolder
import checkout.payment.holders.EmptyPaymentMethodViewHolder
import checkout.payment.holders.PaymentMethodCoveredViewHolder
import checkout.payment.holders.PaymentMethodViewHolder
import checkout.payment.holders.TenderShiftPaymentViewHolder
import app.checkout.header.TitleHeaderViewHolder
import app.ui.forms.inflater as layoutInflater

import com.valvirex.velmedex.databinding.ItemAcceleratedGiftMessageBinding
import com.valvirex.velmedex.databinding.ItemEmptyPaymentMethodSectionAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemGiftCardAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemOrderTotalAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemOrderTotalAcceleratedWithSavingsBreakdownBinding
import com.valvirex.velmedex.databinding.ItemPaymentMethodAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding
import com.valvirex.velmedex.databinding.ItemPaymentMethodCoveredBinding
import com.valvirex.velmedex.databinding.ItemPaymentMethodTenderShiftAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemPickupAcceleratedLocationBinding
import com.valvirex.velmedex.databinding.ItemPickupAcceleratedPersonBinding
import com.valvirex.velmedex.databinding.ItemPromosAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemReviewShippingAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemReviewTitleHeaderAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemRewardsAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemShippingAcceleratedAddressBinding
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

/**
 * Each lambda parameter is only stored and then forwarded into view holder constructors in
 * onCreateViewHolder, so a holder keeps the callbacks it was built with for every item it is later
 * reused for. Several callbacks are shared: onEditPaymentMethod goes to three payment holders,
 * onAddPaymentMethod goes to two, and onAfterPayCopyCLick and onStateRegulatoryIconClick both go
 * to each of the two order total holders.
 */
class AcceleratedReviewAdapter(
    private val onEditShippingAddress: () -> Unit,
    private var onUpdateShippingMethod: (String, String?, String?) -> Unit,
    private var onAddOrEditGiftMessage: (String) -> Unit,
    private var onEditPickupPerson: () -> Unit,
    private val onEditPaymentMethod: () -> Unit,
    private var onAddPaymentMethod: () -> Unit,
    private val onUseBrandedCard: (String) -> Unit,
    private val onAddOrEditGiftCard: () -> Unit,
    private val onAddOrEditPromos: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRewardsInfoIconClick: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit,
    private val onAfterPayCopyCLick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit,
    private val onSavingCalculatorApplyNowClick: (savingCalculatorProspectType: String, isSavingFlowEnabledForPlcc: Boolean) -> Unit,
    private val onUPSLocationAction: () -> Unit
) : ListAdapter<AcceleratedReviewItem, RecyclerView.ViewHolder>(AcceleratedReviewItemDiffCallback()) {

    /**
     * The when is the returned value and has no else branch, so the compiler requires it to cover
     * every AcceleratedReviewItem subtype; adding a subtype fails to build here until that subtype
     * is given a view type. The sixteen branches yield sixteen distinct values, 0 through 15.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AcceleratedReviewItem.TitleHeaderAcceleratedItem -> TITLE_HEADER_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.ShippingAddressAcceleratedItem -> SHIPPING_ADDRESS_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem -> SHIPPING_PRODUCT_DETAILS_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.GiftMessageAcceleratedItem -> ADD_GIFT_MESSAGE_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.PickUpLocationAcceleratedItem -> PICKUP_LOCATION_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem -> PICKUP_PERSON_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.EmptyPaymentMethodItem -> EMPTY_PAYMENT_METHOD_VIEW_TYPE
            is AcceleratedReviewItem.PaymentMethodAcceleratedItem -> PAYMENT_METHOD_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.PaymentMethodWithTenderShiftMessageAcceleratedItem -> PAYMENT_METHOD_TENDER_SHIFT_MESSAGE_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem -> CARD_MEMBER_EXCLUSIVE_WITHOUT_BRANDED_CARD_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.GiftCardAcceleratedItem -> GIFT_CARD_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.PromoAcceleratedItem -> PROMO_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.RewardAcceleratedItem -> REWARDS_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.OrderTotalAcceleratedItem -> ORDER_TOTAL_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem -> ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED_VIEW_TYPE
            is AcceleratedReviewItem.GiftCardCoversTotalPaymentItem -> PAYMENT_METHOD_COVERED_VIEW_TYPE
        }
    }

    /**
     * Each item is routed to the holder class that onCreateViewHolder built for the same view
     * type, and the cast depends on that pairing. For example, a PromoAcceleratedItem gets type
     * 11, type 11 builds a PromoAcceleratedViewHolder, and the cast here succeeds. If the two
     * mappings drift apart, the cast throws ClassCastException at bind time. The title header
     * holder is passed only item.title rather than the whole item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AcceleratedReviewItem.ShippingAddressAcceleratedItem -> (holder as ShippingAddressViewHolder).bindItem(item)
            is AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem -> (holder as ShippingProductDetailsViewHolder).bindProductDetails(item)
            is AcceleratedReviewItem.GiftMessageAcceleratedItem -> (holder as GiftMessageViewHolder).bindItem(item)
            is AcceleratedReviewItem.PaymentMethodAcceleratedItem -> (holder as PaymentMethodViewHolder).bindItem(item)
            is AcceleratedReviewItem.EmptyPaymentMethodItem -> (holder as EmptyPaymentMethodViewHolder).bindItem(item)
            is AcceleratedReviewItem.PaymentMethodWithTenderShiftMessageAcceleratedItem -> (holder as TenderShiftPaymentViewHolder).bindItem(item)
            is AcceleratedReviewItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem -> (holder as CardMemberExclusivePaymentViewHolder).bindItem(item)
            is AcceleratedReviewItem.GiftCardAcceleratedItem -> (holder as GiftCardAcceleratedViewHolder).bind(item)
            is AcceleratedReviewItem.PromoAcceleratedItem -> (holder as PromoAcceleratedViewHolder).bindPromoItem(item)
            is AcceleratedReviewItem.OrderTotalAcceleratedItem -> (holder as AcceleratedOrderTotalViewHolder).bindItem(item)
            is AcceleratedReviewItem.TitleHeaderAcceleratedItem -> (holder as TitleHeaderViewHolder).bind(item.title)
            is AcceleratedReviewItem.PickUpLocationAcceleratedItem -> (holder as PickupLocationViewHolder).bind(item)
            is AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem -> (holder as PickupPersonViewHolder).bind(item)
            is AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem -> (holder as AcceleratedOrderTotalViewHolder2).bind(
                item
            )
            is AcceleratedReviewItem.RewardAcceleratedItem -> (holder as RewardsAcceleratedViewHolder).bind(
                item
            )
            is AcceleratedReviewItem.GiftCardCoversTotalPaymentItem -> (holder as PaymentMethodCoveredViewHolder)
        }
    }

    /**
     * Each binding is inflated with attachToRoot false because RecyclerView adds the holder's view
     * to the list itself; passing parent still lets the root view take its layout parameters from
     * the RecyclerView. Holders are pooled by view type and reused across items. Only the binding,
     * the callbacks and, for rewards, a fixed flow value are supplied here; item data arrives
     * later in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Obtained from parent through the imported inflater extension, which is aliased as
        // layoutInflater. This one instance serves whichever branch runs.
        val inflater = parent.layoutInflater
        // Branch order matters only if two constants share a value, in which case the earlier
        // branch wins. For example, if PROMO_ACCELERATED_VIEW_TYPE were also 10, the gift card
        // branch would build a GiftCardAcceleratedViewHolder for promo rows, and the promo cast in
        // onBindViewHolder would throw.
        return when (viewType) {
            SHIPPING_PRODUCT_DETAILS_ACCELERATED_VIEW_TYPE -> ShippingProductDetailsViewHolder(
                binding = ItemReviewShippingAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onUpdateShippingMethod = onUpdateShippingMethod
            )
            // The address row gets two callbacks, passed by position: the address edit action
            // first, then the UPS location action.
            SHIPPING_ADDRESS_ACCELERATED_VIEW_TYPE -> ShippingAddressViewHolder(
                ItemShippingAcceleratedAddressBinding.inflate(
                    inflater, parent, false
                ), onEditShippingAddress, onUPSLocationAction
            )
            // Besides the shared edit callback, this holder receives
            // onSavingCalculatorApplyNowClick, whose arguments are declared as
            // savingCalculatorProspectType and isSavingFlowEnabledForPlcc.
            PAYMENT_METHOD_ACCELERATED_VIEW_TYPE -> PaymentMethodViewHolder(
                ItemPaymentMethodAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onEditPaymentMethod, onSavingCalculatorApplyNowClick
            )
            EMPTY_PAYMENT_METHOD_VIEW_TYPE -> EmptyPaymentMethodViewHolder(
                ItemEmptyPaymentMethodSectionAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onAddPaymentMethod
            )
            // Tender shift rows get the shared edit callback plus onUseBrandedCard, which takes a
            // String argument supplied by the holder.
            PAYMENT_METHOD_TENDER_SHIFT_MESSAGE_ACCELERATED_VIEW_TYPE -> TenderShiftPaymentViewHolder(
                ItemPaymentMethodTenderShiftAcceleratedBinding.inflate(inflater, parent, false),
                onEditPaymentMethod,
                onUseBrandedCard
            )
            // Card member exclusive rows reuse both the edit and the add payment callbacks, so
            // their actions reach the same handlers as the standard payment row and the empty
            // payment row.
            CARD_MEMBER_EXCLUSIVE_WITHOUT_BRANDED_CARD_ACCELERATED_VIEW_TYPE -> CardMemberExclusivePaymentViewHolder(
                ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding.inflate(
                    inflater, parent, false
                ), onEditPaymentMethod, onAddPaymentMethod
            )
            GIFT_CARD_ACCELERATED_VIEW_TYPE -> GiftCardAcceleratedViewHolder(
                ItemGiftCardAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onAddOrEditGiftCard
            )
            ADD_GIFT_MESSAGE_ACCELERATED_VIEW_TYPE -> GiftMessageViewHolder(
                ItemAcceleratedGiftMessageBinding.inflate(
                    inflater, parent, false
                ), onAddOrEditGiftMessage
            )
            PROMO_ACCELERATED_VIEW_TYPE -> PromoAcceleratedViewHolder(
                ItemPromosAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onAddOrEditPromos
            )
            // Both order total variants receive the same two named callbacks, so either layout
            // triggers identical handlers. Which variant appears depends only on whether the list
            // holds an OrderTotalAcceleratedItem or an
            // OrderTotalWithSavingsBreakdownAcceleratedItem.
            ORDER_TOTAL_ACCELERATED_VIEW_TYPE -> AcceleratedOrderTotalViewHolder(
                binding = ItemOrderTotalAcceleratedBinding.inflate(
                    inflater, parent, false
                ), onAfterPayCopyClick = onAfterPayCopyCLick, onStateRegulatoryIconClick = onStateRegulatoryIconClick
            )
            ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED_VIEW_TYPE -> AcceleratedOrderTotalViewHolder2(
                binding = ItemOrderTotalAcceleratedWithSavingsBreakdownBinding.inflate(
                    inflater, parent, false
                ), onAfterPayCopyClick = onAfterPayCopyCLick, onStateRegulatoryIconClick = onStateRegulatoryIconClick
            )
            // The title header, pickup location and covered payment holders are built from a
            // binding alone, with no callbacks.
            TITLE_HEADER_ACCELERATED_VIEW_TYPE -> TitleHeaderViewHolder(
                binding = ItemReviewTitleHeaderAcceleratedBinding.inflate(
                    inflater, parent, false
                )
            )
            PICKUP_LOCATION_ACCELERATED_VIEW_TYPE -> PickupLocationViewHolder(
                binding = ItemPickupAcceleratedLocationBinding.inflate(
                    inflater, parent, false
                )
            )

            // Pickup person rows are the only ones given onEditPickupPerson.
            PICKUP_PERSON_ACCELERATED_VIEW_TYPE -> PickupPersonViewHolder(
                binding = ItemPickupAcceleratedPersonBinding.inflate(
                    inflater, parent, false
                ), onEditPickupPerson = onEditPickupPerson
            )
            // The rewards holder here is always created with RewardsFlow.PreselectedFlow and three
            // callbacks. The redeem or remove callback receives a PointsConversionItem and a
            // Boolean.
            REWARDS_ACCELERATED_VIEW_TYPE ->
                RewardsAcceleratedViewHolder(
                    binding = ItemRewardsAcceleratedBinding.inflate(inflater, parent, false),
                    onInfoIconClick = onRewardsInfoIconClick,
                    showRewardsPointsDialog = showRewardsPointsDialog,
                    onRedeemOrRemoveRewards = onRedeemOrRemoveRewards,
                    rewardsFlow = RewardsAcceleratedViewHolder.RewardsFlow.PreselectedFlow
                )
            // The else branch below runs only for a view type that none of the constants matches.
            // It throws with the adapter's class name and the offending number.
            PAYMENT_METHOD_COVERED_VIEW_TYPE -> PaymentMethodCoveredViewHolder(
                binding = ItemPaymentMethodCoveredBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("${AcceleratedReviewAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    /**
     * Lets ListAdapter compute, for each submitted list, which rows were kept, moved, changed,
     * added or removed.
     */
    private class AcceleratedReviewItemDiffCallback : DiffUtil.ItemCallback<AcceleratedReviewItem>() {
        /**
         * Identity rests on itemId alone. When the ids match, the old and new entries count as the
         * same row, so RecyclerView can animate a move or change instead of a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(
            oldItem: AcceleratedReviewItem,
            newItem: AcceleratedReviewItem
        ): Boolean = oldItem.itemId == newItem.itemId

        /**
         * Contents are judged equal when the two hash codes match. If this returns true for a
         * matched row, the existing view is kept without a rebind; if it returns false,
         * onBindViewHolder runs again for that position.
         */
        override fun areContentsTheSame(
            oldItem: AcceleratedReviewItem,
            newItem: AcceleratedReviewItem
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }

    /**
     * The view type numbers 0 to 15 are listed out of numeric order. They need only be distinct,
     * and RecyclerView keys its recycled holder pool by these numbers, so a holder is reused only
     * for rows of the same kind.
     */
    companion object {
        private const val SHIPPING_ADDRESS_ACCELERATED_VIEW_TYPE = 1
        private const val SHIPPING_PRODUCT_DETAILS_ACCELERATED_VIEW_TYPE = 2
        private const val ADD_GIFT_MESSAGE_ACCELERATED_VIEW_TYPE = 3
        private const val PAYMENT_METHOD_ACCELERATED_VIEW_TYPE = 7
        private const val EMPTY_PAYMENT_METHOD_VIEW_TYPE = 6
        private const val PAYMENT_METHOD_TENDER_SHIFT_MESSAGE_ACCELERATED_VIEW_TYPE =
            8
        private const val CARD_MEMBER_EXCLUSIVE_WITHOUT_BRANDED_CARD_ACCELERATED_VIEW_TYPE = 9
        private const val GIFT_CARD_ACCELERATED_VIEW_TYPE = 10
        private const val PROMO_ACCELERATED_VIEW_TYPE = 11
        private const val ORDER_TOTAL_ACCELERATED_VIEW_TYPE = 13
        private const val ORDER_TOTAL_WITH_SAVINGS_BREAKDOWN_ACCELERATED_VIEW_TYPE = 14
        private const val PAYMENT_METHOD_COVERED_VIEW_TYPE = 15
        /**
         * 0 is used as a real view type here, because getItemViewType is overridden and returns it
         * only for title header items.
         */
        private const val TITLE_HEADER_ACCELERATED_VIEW_TYPE = 0
        private const val PICKUP_LOCATION_ACCELERATED_VIEW_TYPE = 4
        private const val PICKUP_PERSON_ACCELERATED_VIEW_TYPE = 5
        private const val REWARDS_ACCELERATED_VIEW_TYPE = 12

    }
}
