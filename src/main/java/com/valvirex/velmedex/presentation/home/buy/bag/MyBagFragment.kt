/*
 * Runs the bag screen: taps on bag items, promo code results, reward toggles, store changes and
 * recommendation events become calls on one BagViewModel, dialogs or bottom sheets, and analytics
 * events. The view model comes from the viewModels delegate, whose factory block builds a data
 * source, repository and use case chain. Dialogs get lambdas through bind and call back into that
 * same view model, so quantity edits, undo and reward changes all go through one place.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import ams.AmsDataSource
import ams2.AmsService
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.shared.BagViewModel
import com.valvirex.common.ui.extensions.action
import com.valvirex.common.ui.extensions.showSnackbarWithAction
import com.valvirex.mobile.gap.R
import repository.AmsRepository
import usecase.AmsUseCase

class MyBagFragment : Fragment() {

    
  /**
   * This block runs on the first access of bagViewModel, and the data source reads the session id
   * and brand name at that point, so both must be ready before then.
   */
  private val bagViewModel: BagViewModel by viewModels {

    val amsRepository by lazy {
      AmsRepository(
        AmsDataSource(
          appContainer.amsNetworkClient.create(AmsService::class.java),
          bagConfig.sessionId,
          brandInfo.brandName,
        )
      )
    }

    // The factory call below reads amsUseCase at once, which also builds amsRepository, so these
    // lazies put nothing off past this block.
    val amsUseCase by lazy { AmsUseCase(amsRepository) }

    BagViewModelFactory(amsUseCase)
  }

    
  private fun onMyBagItemQtyClicked(
    item: MyBagUIModel.MyBagUIProductItem,
  ) {

    // The sheet sends back the sku and the chosen quantity, and the item id comes from the
    // captured item.
    UpdateItemQuantityFragment

      .newInstance(item)

      .bind(onUpdateClick = { sku, quantity ->

        bagViewModel.updateBagItemQty(sku, quantity,item.id)

      })

      .show(parentFragmentManager, UpdateItemQuantityFragment.TAG)
  }

    
  private fun onRewardsInfoIconClick() {

    // Unlike the quantity sheet, which uses parentFragmentManager, this sheet is shown on the
    // activity's fragment manager.
    RewardsInfoBottomSheet

      .newInstance()

      .bind(onRewardsClick = ::showRewardsPointsDialog)

      .show(requireActivity().supportFragmentManager, RewardsInfoBottomSheet.TAG)
  }

    
  private fun showRewardsPointsDialog() {

    startActivity(RewardsPointsDeepLinkHandler().getIntent(requireContext()))
  }

    
  private fun showItemRemovedSnackbar(message: String, item: MyBagUIModel.MyBagUIProductItem) {

    requireView().showSnackbarWithAction(message) {

      // Undo puts the removed item back into the bag
      action(R.string.text_my_bag_removed_item_undo_action, -1) {

        bagAnalytics.trackUndoRemoveItem()

        // Undo re-adds the same product, sku and quantity the removed line had, and a null image
        // URL is sent as an empty string.
        val body = AddToCartBody(item.productId, item.skuId, item.quantity)

        bagViewModel.addToBag(body, item.brand.code, item.imageUrl ?: "", item.name)
      }
    }
  }

    
  private fun onPromoCodeStateChanged(promoCodeState: BagViewModel.PromoCodeState) {

    // A null rewardType sends each state to the error branch, so Applied is tracked as a promo
    // code error and Removed as a removal error.
    when (promoCodeState) {

      is BagViewModel.PromoCodeState.Applied -> {

        promoCodeState.rewardType?.let { rewardType ->

          bagAnalytics.trackRewardApplied(promoCodeState.subtotal, rewardType)

        } ?: bagAnalytics.trackPromoCodeError(promoCodeState.code, promoCodeState.subtotal)
      }

      is BagViewModel.PromoCodeState.Removed -> {

        // With a reward type, any result message is shown full screen before tracking. Without
        // one, the error event gets the stringified status and message, so a null message is sent
        // as the text "null".
        promoCodeState.rewardType?.let { rewardType ->

          promoCodeState.result.message?.let { message -> showPromoMessage(message) }

          bagAnalytics.trackRewardRemoved(promoCodeState.subtotal, promoCodeState.result, rewardType)

        } ?: bagAnalytics.trackPromoCodeRemoveError(
          code = promoCodeState.code,
          message = promoCodeState.result.status.toString(),
          description = promoCodeState.result.message.toString(),
          subtotal = promoCodeState.subtotal,
        )
      }
    }
  }

    
  private fun showPromoMessage(message: String) {

    val messageFragment = PromoMessageFragment.newInstance(PromoMessageUIModel(tag = "failed", message = message))

    (requireActivity() as HomeActivity).showFullScreenFragment(messageFragment)
  }

    
  private fun onRedeemOrRemoveRewards(
    item: PointsConversionItem,
    isApplied: Boolean,
  ) {

    // isApplied true means the item is already redeemed, so the tap removes rewards, and otherwise
    // it applies this item.
    if (isApplied) {

      
      bagViewModel.removeRewards()

    } else {

      bagViewModel.applyRewards(item)
    }
  }

    
  fun onChangeStoreItem(item: MyBagUIModel.MyBagUIProductItem) {

    // The anchor falls back to clShipToStoreDetails when clStoreText is not attached to a parent.
    val anchorView = binding.clStoreText.takeIf { it.parent != null } ?: binding.clShipToStoreDetails

    val dialog = ChangeStoreBottomsheetDialog<ShipToStoreFragment>(
      requireContext(),
      anchorView,
      ChangeStoreBottomsheetDialogParamsBuilder(requireContext())
        .updateSuccessBlock(updateSuccess)
        .otpSuccessBlock(otpSuccessBlock)
        .otpParams(bagViewModel.getOTPParams())
        .sourceFlow(OTPParams.SourceFlow.BAG)
        .fragmentManager(requireActivity().supportFragmentManager)
        .filterFrom(FilterFrom.MY_BAG_ITEM)
        .productID(item.skuId)
        .isFlagFromEdd(false)
        .eddSkuId(item.skuId)
        .build()
    )

    dialog.show()
  }

    
  private fun onScarcityCloseButtonClicked() {

    bagViewModel.hideLowInventoryBanner()
  }

    
  private fun onFavoriteClickFromCertonaRecommendations(item: Item, brand: String) {

    bagAnalytics.trackAddFavoriteFromCertonaRecommendations(item, brand)
  }

    
  private fun onCertonaProductClick(strategy: String, brand: Brand, pid: String) {

    bagAnalytics.trackCertonaProductClick(strategy, brand, pid)
  }

    
  private fun setUpRecommendations() {

    // An existing recommendations object is kept across calls, but certonaStats is created again
    // on every call.
    recommendations = recommendations ?: RecommendationsFactory.invoke()

    certonaStats = CertonaStatsFactory.invoke()

    // Work is bound to the view lifecycle scope, so it stops with the view. Image sizes are
    // converted to pixels, and the call id is appended only for logged-in users.
    recommendationsManager.setUpRecommendations(

      scope = viewLifecycleOwner.lifecycleScope,
      recommendations = recommendations,
      certonaStats = certonaStats,
      imageHeightPixels = requireContext().toPx(AppConstant.PRODUCT_IMAGE_HEIGHT).toDouble(),
      imageWidthPixels = requireContext().toPx(AppConstant.PRODUCT_IMAGE_WIDTH).toDouble(),
      shouldAppendCallId = isLoggedInMyGap(),
      onFavoriteClick = ::onFavoriteClickFromCertonaRecommendations,
      onProductClick = ::onCertonaProductClick,
      fetchRecommendations = bagViewModel::fetchRecommendations,
      bagListObservable = bagViewModel.items,
      showCertonaRecommendationsObservable = bagViewModel.showRecommendations,
    )
  }

}
