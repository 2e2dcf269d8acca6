/*
 * Shows the bag screen as one RecyclerView list of MyBagUIModel rows, each subtype drawn by its
 * own view holder. A submitted list is diffed by DiffCallback. getItemViewType maps each model
 * subtype to a private integer constant, and onCreateViewHolder turns that constant into an
 * inflated binding plus a holder wired with the constructor's click callbacks. onBindViewHolder
 * then casts the holder back and hands it the model, so the three methods must stay in step: a
 * subtype added to one but not the others either throws or fails a cast. The adapter keeps no
 * state of its own beyond ListAdapter's current list and the callbacks it forwards.
 */
package app.bag.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter2.MyBagEnhancementTotalsViewHolder
import app.bag.adapter2.MyBagPotentialRewardsViewHolder
import app.bag.adapter2.MyBagTotalWithSavingsViewHolder
import app.bag.adapter2.ScarcityBannerViewHolder
import app.bag.view.NorthStarOutOfStockViewHolder2
import app.bag.view2.BagBestSellersViewHolder
import com.valvirex.velmedex.domain.Brand
import app.mybag.holders.MyBagPromosViewHolder
import app.mybag.holders.RewardsAcceleratedViewHolder
import app.mybag.holders.SavingsCalculatorViewHolder
import app.mybag.pickup.PickupViewHolder
import app.mybag.productcard.NorthStarHeaderViewHolder
import app.mybag.totals.RewardsTenderShiftViewHolder
import app.mybag.totals.TenderShiftSavingsTotalsViewHolder
import app.mybag.totals.TenderShiftTotalsViewHolder
import app.northstar.NorthStarShippingViewHolder
import views.ViewInflater
import com.valvirex.velmedex.databinding.ItemBagNortstarCertonaCarouselBinding
import com.valvirex.velmedex.databinding.ItemEnhancementMyBagTotalsBinding
import com.valvirex.velmedex.databinding.ItemMyBagPotentialRewardsBinding
import com.valvirex.velmedex.databinding.ItemMyBagPromosAndBonusCashBinding
import com.valvirex.velmedex.databinding.ItemMyBagSavingsCalculatorBinding
import com.valvirex.velmedex.databinding.ItemMyBagTotalWithSavingsBreakdownBinding
import com.valvirex.velmedex.databinding.ItemNorthStarHeaderBinding
import com.valvirex.velmedex.databinding.ItemNorthStarOutOfStockSectionBinding
import com.valvirex.velmedex.databinding.ItemNorthStarPickupSectionBinding
import com.valvirex.velmedex.databinding.ItemNorthStarShippingSectionBinding
import com.valvirex.velmedex.databinding.ItemRewardsAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemTendershiftMyBagRewardsBinding
import com.valvirex.velmedex.databinding.ItemTendershiftMyBagTotalsBinding
import com.valvirex.velmedex.databinding.ItemTotalTendershiftWithSavingsBreakdownBinding
import com.valvirex.velmedex.databinding.RowFavoriteProductBinding
import com.valvirex.velmedex.databinding.ScarcityBannerMessageBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel.PromoBonusCashItem
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel.PromoRewardsItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagEnhancementsUITotal
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarHeaderItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarLeftAlignedItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarOutOfStockItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarPickupItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarShippingItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagPotentialRewardsItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagPromosAndBonusCashItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagRewardsItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagRewardsTenderShiftItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagScarcityBannerMessageItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagTenderShiftUITotal
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUICertonaRecommendationsItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUISavingsCalculatorItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUITotal
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUITotalWithSavingsBreakdown

/**
 * Every constructor lambda is only stored and passed on to the holders built in
 * onCreateViewHolder. The nullable ones (onItemQtyClick, onInfoActionClicked,
 * onSavingsLeftAlignedClick) are forwarded as they are, so any null handling lives in the holders.
 * Several callbacks reach more than one holder: onAfterpayCopyClick goes to all four totals
 * holders, and onProductCardPopUpMenuClick goes to the shipping, pickup and out-of-stock holders.
 */
@Suppress("TooManyFunctions")
class MyBagAdapter(
    private val onChangeStoreItems: (MyBagUIModel.NorthStarContentPickupProducts) -> Unit,
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagUIProductItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onSavingClick: (View, String) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onCertonaProductClick: (
        String,
        Brand,
        String,
    ) -> Unit,
    private val onFavoriteClick: (
        Item,
        String,
    ) -> Unit,
    private val onScarcityCloseButtonClicked: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRewardsInfoIconClick: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit,
    private val onSignInClicked: () -> Unit,
    private val onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
    private val onBonusCashApplyPromoClick: (PromoBonusCashItem) -> Unit,
    private val onMtlOfferClick: (String, String) -> Unit,
    private val onPromoCodeRemoveAction: (PromoRewardsItem) -> Unit,
    private val onSavingCalculatorApplyNowClick: (code: String, isApplied: Boolean) -> Unit,
    private val onAfterpayCopyClick: () -> Unit,
    private val onSavingsLeftAlignedClick: ((SavingLeftAligned) -> Unit)?,
    private val onShopSimilarClick: ((MyBagShippingNorthStarProductCardItem) -> Unit),
    private val onSaveForLaterClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit),
) : ListAdapter<MyBagUIModel, RecyclerView.ViewHolder>(DiffCallback()) {

    // Scans the list last submitted and returns the index of the first out-of-stock section, or -1
    // when there is none, so callers must check for -1 before using the result as a position. For
    // example, with a list of header, shipping and out-of-stock rows it returns 2.
    fun getOutOfStockPosition(): Int = currentList.indexOfFirst { it is MyBagNorthStarOutOfStockItem }

    // Does the same scan for the first element that is a MyBagUITotal and returns -1 when no such
    // row is in the current list.
    fun getTotalPosition(): Int = currentList.indexOfFirst { it is MyBagUITotal }

    // Chooses the view type from the runtime class of the model at the position, and the first
    // matching branch wins. Any subtype not listed throws IllegalArgumentException here, before
    // onCreateViewHolder runs. The left-aligned shipping and pickup models get their own constants
    // even though they share a holder class with their plain variants, which keeps their recycled
    // views in separate pools.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MyBagNorthStarHeaderItem -> NORTHSTAR_HEADER
        is MyBagNorthStarShippingItem -> NORTHSTAR_SHIPPING
        is MyBagNorthStarLeftAlignedItem -> NORTHSTAR_SHIPPING_LEFT_ALIGNED
        is MyBagNorthStarPickupItem -> NORTHSTAR_PICKUP
        is MyBagNorthStarPickupLeftAlignedItem -> NORTHSTAR_PICKUP_LEFT_ALIGNED
        is MyBagPromosAndBonusCashItem -> MY_BAG_PROMOS_VIEW_TYPE
        is MyBagRewardsItem -> MY_BAG_REWARDS_VIEW_TYPE
        is MyBagRewardsTenderShiftItem -> MY_BAG_TENDERSHIFT_REWARDS_VIEW_TYPE
        is MyBagPotentialRewardsItem -> MY_BAG_POTENTIAL_REWARDS_VIEW_TYPE
        is MyBagEnhancementsUITotal -> TOTALS_VIEW_TYPE
        is MyBagUITotalWithSavingsBreakdown -> TOTALS_WITH_SAVINGS_VIEW_TYPE
        is MyBagTenderShiftUITotal -> TOTALS_VIEW_TYPE_TENDERSHIFT
        is MyBagTenderShiftUITotalWithSavingsBreakdown -> TOTALS_WITH_SAVINGS_VIEW_TYPE_TENDERSHIFT
        is MyBagUICertonaRecommendationsItem -> MY_BAG_CERTONA_VIEW_TYPE
        is MyBagScarcityBannerMessageItem -> MY_BAG_SCARCITY_BANNER_VIEW_TYPE
        is MyBagUISavingsCalculatorItem -> SAVINGS_CALCULATOR_VIEW_TYPE
        is MyBagNorthStarOutOfStockItem -> MY_BAG_OUT_OF_STOCK_VIEW_TYPE
        else -> throw IllegalArgumentException(MyBagAdapter::class.java.name + " view type not supported")
    }

    // Binds by the model's class rather than by holder type and relies on getItemViewType having
    // produced the matching holder for that position; the casts throw ClassCastException if the
    // two when blocks disagree.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header holder receives two fields of the item rather than the item itself. Both
        // left-aligned variants reuse the bind of the shared holder, so
        // NorthStarShippingViewHolder and PickupViewHolder each accept two model types. The else
        // branch does nothing, because a model without a view type has already failed in
        // getItemViewType.
        when (val item = getItem(position)) {
            is MyBagNorthStarHeaderItem -> (holder as NorthStarHeaderViewHolder).bind(item.header, item.itemCountText)
            is MyBagScarcityBannerMessageItem -> (holder as ScarcityBannerViewHolder).bind(item)
            is MyBagNorthStarShippingItem -> (holder as NorthStarShippingViewHolder).bind(item)
            is MyBagNorthStarLeftAlignedItem -> (holder as NorthStarShippingViewHolder).bind(item)
            is MyBagNorthStarPickupItem -> (holder as PickupViewHolder).bind(item)
            is MyBagNorthStarPickupLeftAlignedItem -> (holder as PickupViewHolder).bind(item)
            is MyBagPromosAndBonusCashItem -> (holder as MyBagPromosViewHolder).bind(item)
            is MyBagRewardsItem -> (holder as RewardsAcceleratedViewHolder).bind(item)
            is MyBagRewardsTenderShiftItem -> (holder as RewardsTenderShiftViewHolder).bind(item)
            is MyBagPotentialRewardsItem -> (holder as MyBagPotentialRewardsViewHolder).bind(item)
            is MyBagEnhancementsUITotal -> (holder as MyBagEnhancementTotalsViewHolder).bind(item)
            is MyBagUITotalWithSavingsBreakdown -> (holder as MyBagTotalWithSavingsViewHolder).bind(item)
            is MyBagTenderShiftUITotal -> (holder as TenderShiftTotalsViewHolder).bind(item)
            is MyBagTenderShiftUITotalWithSavingsBreakdown -> (holder as TenderShiftSavingsTotalsViewHolder).bind(item)
            is MyBagUICertonaRecommendationsItem -> (holder as BagBestSellersViewHolder).bind(item)
            is MyBagUISavingsCalculatorItem -> (holder as SavingsCalculatorViewHolder).bind(item)
            is MyBagNorthStarOutOfStockItem -> (holder as NorthStarOutOfStockViewHolder2).bind(item)
            else -> Unit
        }
    }

    // Builds a fresh holder for a view type constant produced by getItemViewType. RecyclerView
    // calls this only when it has no recycled holder of that type, so nothing position-specific is
    // set here, only the binding and the callbacks. Every binding is inflated with attachToParent
    // false because RecyclerView adds the holder's view to the parent itself.
    @Suppress("MaxLineLength")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One inflater obtained from the parent is reused by whichever branch below runs.
        val layoutInflater = ViewInflater.from(parent)
        return when (viewType) {
            // The header holder is created with the PlainFlow variant for every header row in this
            // adapter.
            NORTHSTAR_HEADER -> {
                val view = ItemNorthStarHeaderBinding.inflate(layoutInflater, parent, false)
                NorthStarHeaderViewHolder(view, NorthStarHeaderViewHolder.HeaderFlow.PlainFlow)
            }
            // The potential rewards row receives only the sign-in callback.
            MY_BAG_POTENTIAL_REWARDS_VIEW_TYPE -> {
                val view = ItemMyBagPotentialRewardsBinding.inflate(layoutInflater, parent, false)
                MyBagPotentialRewardsViewHolder(view, onSignInClicked)
            }
            // Uses named arguments, and the rewards holder is always created in UnselectedFlow in
            // this adapter.
            MY_BAG_REWARDS_VIEW_TYPE -> {
                val view = ItemRewardsAcceleratedBinding.inflate(layoutInflater, parent, false)
                RewardsAcceleratedViewHolder(
                    binding = view,
                    onInfoIconClick = onRewardsInfoIconClick,
                    showRewardsPointsDialog = showRewardsPointsDialog,
                    onRedeemOrRemoveRewards = onRedeemOrRemoveRewards,
                    rewardsFlow = RewardsAcceleratedViewHolder.RewardsFlow.UnselectedFlow
                )
            }
            // Receives the same three rewards callbacks as the branch above, but passed by
            // position, so their order must follow the holder's constructor parameters.
            MY_BAG_TENDERSHIFT_REWARDS_VIEW_TYPE -> {
                val view = ItemTendershiftMyBagRewardsBinding.inflate(layoutInflater, parent, false)
                RewardsTenderShiftViewHolder(
                    view,
                    onRewardsInfoIconClick,
                    showRewardsPointsDialog,
                    onRedeemOrRemoveRewards
                )
            }
            // Both shipping constants build the same layout and holder; only the model bound later
            // differs.
            NORTHSTAR_SHIPPING, NORTHSTAR_SHIPPING_LEFT_ALIGNED -> {
                val view = ItemNorthStarShippingSectionBinding.inflate(layoutInflater, parent, false)
                NorthStarShippingViewHolder(
                    view,
                    onProductCardPopUpMenuClick,
                    onSavingClick,
                    onItemQtyClick,
                    onAddOrEditPromoClick,
                    onItemClick,
                    onInfoActionClicked,
                    onSavingsLeftAlignedClick
                )
            }
            // Pickup holders additionally receive onChangeStoreItems ahead of the product-card
            // callbacks they share with the shipping holder, again passed by position.
            NORTHSTAR_PICKUP, NORTHSTAR_PICKUP_LEFT_ALIGNED -> {
                val view = ItemNorthStarPickupSectionBinding.inflate(layoutInflater, parent, false)
                PickupViewHolder(
                    view,
                    onChangeStoreItems,
                    onProductCardPopUpMenuClick,
                    onSavingClick,
                    onItemQtyClick,
                    onAddOrEditPromoClick,
                    onItemClick,
                    onInfoActionClicked,
                    onSavingsLeftAlignedClick
                )
            }
            // onAddOrEditPromoClick is the same lambda given to the shipping and pickup holders,
            // so the promo row and the product cards trigger one shared action.
            MY_BAG_PROMOS_VIEW_TYPE -> {
                val view = ItemMyBagPromosAndBonusCashBinding.inflate(layoutInflater, parent, false)
                MyBagPromosViewHolder(
                    view,
                    onAddOrEditPromoClick,
                    onBonusCashLegalInfoClick,
                    onBonusCashApplyPromoClick,
                    onMtlOfferClick,
                    onPromoCodeRemoveAction
                )
            }
            // The four totals types differ only in layout binding and holder class, and each one
            // gets just onAfterpayCopyClick.
            TOTALS_VIEW_TYPE -> {
                val view = ItemEnhancementMyBagTotalsBinding.inflate(layoutInflater, parent, false)
                MyBagEnhancementTotalsViewHolder(view, onAfterpayCopyClick)
            }
            TOTALS_WITH_SAVINGS_VIEW_TYPE -> {
                val view = ItemMyBagTotalWithSavingsBreakdownBinding.inflate(layoutInflater, parent, false)
                MyBagTotalWithSavingsViewHolder(view, onAfterpayCopyClick)
            }
            TOTALS_VIEW_TYPE_TENDERSHIFT -> {
                val view = ItemTendershiftMyBagTotalsBinding.inflate(layoutInflater, parent, false)
                TenderShiftTotalsViewHolder(view, onAfterpayCopyClick)
            }
            TOTALS_WITH_SAVINGS_VIEW_TYPE_TENDERSHIFT -> {
                val view = ItemTotalTendershiftWithSavingsBreakdownBinding.inflate(layoutInflater, parent, false)
                TenderShiftSavingsTotalsViewHolder(view, onAfterpayCopyClick)
            }
            // The carousel holder receives two bindings, the carousel layout and a separately
            // inflated favorite-product row. Both are inflated against the same parent and neither
            // is attached to it.
            MY_BAG_CERTONA_VIEW_TYPE -> {
                val view = ItemBagNortstarCertonaCarouselBinding.inflate(layoutInflater, parent, false)
                val binding = RowFavoriteProductBinding.inflate(layoutInflater, parent, false)
                BagBestSellersViewHolder(
                    view,
                    binding,
                    onCertonaProductClick,
                    onFavoriteClick
                )
            }
            // The scarcity banner gets only its close callback, which is how a dismissal leaves
            // the adapter.
            MY_BAG_SCARCITY_BANNER_VIEW_TYPE -> {
                val view = ScarcityBannerMessageBinding.inflate(layoutInflater, parent, false)
                ScarcityBannerViewHolder(view, onScarcityCloseButtonClicked)
            }
            SAVINGS_CALCULATOR_VIEW_TYPE -> {
                val view = ItemMyBagSavingsCalculatorBinding.inflate(layoutInflater, parent, false)
                SavingsCalculatorViewHolder(view, onSavingCalculatorApplyNowClick)
            }
            // The out-of-stock section takes its own callback set, adding shop-similar and
            // save-for-later to the pop-up menu and item-click callbacks it shares with the
            // shipping and pickup holders.
            MY_BAG_OUT_OF_STOCK_VIEW_TYPE -> {
                val view = ItemNorthStarOutOfStockSectionBinding.inflate(layoutInflater, parent, false)
                NorthStarOutOfStockViewHolder2(
                    view,
                    onProductCardPopUpMenuClick,
                    onItemClick,
                    onShopSimilarClick,
                    onSaveForLaterClick
                )
            }
            else -> throw IllegalArgumentException(
                "${MyBagAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    // Decides how ListAdapter dispatches changes between two submitted lists. Identity is the
    // runtime class alone, so two rows of one subtype are indistinguishable as items. For example,
    // replacing a list of header and shipping rows with one of header and pickup rows makes
    // position 1 a removal plus an insertion, while a shipping row whose fields change counts as
    // the same item.
    private class DiffCallback : DiffUtil.ItemCallback<MyBagUIModel>() {
        override fun areItemsTheSame(oldItem: MyBagUIModel, newItem: MyBagUIModel): Boolean =
            oldItem.javaClass == newItem.javaClass

        /**
         * Contents count as unchanged exactly when the two hashCode values are equal, so whatever
         * a model's hashCode covers decides whether a same-class row gets rebound after
         * submitList.
         */
        override fun areContentsTheSame(oldItem: MyBagUIModel, newItem: MyBagUIModel): Boolean =
            oldItem.hashCode() == newItem.hashCode()
    }

    // View type constants only need to be distinct from each other, and their numeric order
    // carries no meaning, which is why the scarcity banner can take 1 between header 0 and
    // shipping 2. A duplicate value would send two subtypes to the same creation branch and break
    // the casts in onBindViewHolder.
    private companion object {
        private const val NORTHSTAR_HEADER = 0
        private const val NORTHSTAR_SHIPPING = 2
        private const val NORTHSTAR_SHIPPING_LEFT_ALIGNED = 4
        private const val NORTHSTAR_PICKUP = 3
        private const val NORTHSTAR_PICKUP_LEFT_ALIGNED = 5
        private const val MY_BAG_PROMOS_VIEW_TYPE = 6
        private const val MY_BAG_REWARDS_VIEW_TYPE = 7
        private const val MY_BAG_TENDERSHIFT_REWARDS_VIEW_TYPE = 8
        private const val MY_BAG_POTENTIAL_REWARDS_VIEW_TYPE = 9
        private const val TOTALS_VIEW_TYPE = 10
        private const val TOTALS_WITH_SAVINGS_VIEW_TYPE = 11
        private const val TOTALS_VIEW_TYPE_TENDERSHIFT = 12
        private const val TOTALS_WITH_SAVINGS_VIEW_TYPE_TENDERSHIFT = 13
        private const val MY_BAG_CERTONA_VIEW_TYPE = 14
        private const val SAVINGS_CALCULATOR_VIEW_TYPE = 15
        private const val MY_BAG_SCARCITY_BANNER_VIEW_TYPE = 1
        private const val MY_BAG_OUT_OF_STOCK_VIEW_TYPE = 16
    }
}
