/*
 * Relays bag-screen events to analytics and splits incoming product items into two observable
 * streams. postProductItem tracks each item, then publishes it to one of two LiveData outputs,
 * chosen by isDralatixEnabled. The remaining methods forward page, promo and rewards events to
 * BagAnalytics or PromoEventsAnalytics. trackRewardsEnrollTappedAnalytics is the one method that
 * runs in a coroutine, on the injected dispatcher.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import dx.AppComponentHolder
import ag.RewardsAction
import bp.PromoEventsAnalytics
import ef.CheckoutSettings
import app.session.SingleLiveData as SingleLiveEvent
import oo.BagAnalytics
import qj.WalletFeatureFlagsHelper
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.Default, and callers can pass another one, such as a test
 * dispatcher.
 */
class MyBagViewModel(
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val walletUseCase: CheckoutSettings,
    private val bagAnalytics: BagAnalytics,
    private val promoEventsAnalytics: PromoEventsAnalytics,
    private val walletFeatureFlagsHelper: WalletFeatureFlagsHelper,
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * This mutable holder stays private, and the property below exposes it as plain LiveData so
     * observers can read items but not post them.
     */
    private val _dralatixProductItems = SingleLiveEvent<MyBagUIModel.MyBagUIProductItem>()
    val dralatixProductItems: LiveData<MyBagUIModel.MyBagUIProductItem>
        get() = _dralatixProductItems

    private val _standardProductItems = SingleLiveEvent<MyBagUIModel.MyBagUIProductItem>()
    val standardProductItems: LiveData<MyBagUIModel.MyBagUIProductItem>
        get() = _standardProductItems

    /**
     * Each item goes to exactly one of the two streams. Tracking runs before the value is set, so
     * the event is recorded whether or not an observer is attached.
     */
    fun postProductItem(item: MyBagUIModel.MyBagUIProductItem) {
        // Pickup-in-store items and shipped items are reported and published separately
        if (item.isDralatixEnabled) {
            bagAnalytics.trackDralatixItem(item)
            _dralatixProductItems.value = item
        } else {
            bagAnalytics.trackStandardItem(item)
            _standardProductItems.value = item
        }
    }

    /**
     * Nothing is sent when the flag helper returns no variation. The page label is fixed to "Bag",
     * and the brand name is read from the app-wide component holder at call time.
     */
    fun trackInlinePromosAnalytics() {
        bagFeatureFlagsHelper.getInlinePromosAndRewardsAbTestingVariation()?.let { variation ->
            bagAnalytics.trackInlinePromosVariation(
                AppComponentHolder.getInstance().getBrandSettings().brandShortName,
                "Bag",
                variation
            )
        }
    }

    fun trackPageView(isSignedIn: Boolean, pageType: String, pageName: String) {
        bagAnalytics.trackPageView(
            isSignedIn,
            pageType,
            pageName
        )
    }

    fun trackPromoScreenView(screen: String) {
        promoEventsAnalytics.trackScreenView(screen)
    }

    /**
     * Returns the Job so the caller can wait for or cancel it. The work runs on defaultDispatcher
     * and is cancelled when viewModelScope is cleared along with this view model.
     */
    fun trackRewardsEnrollTappedAnalytics(enrollmentCTA: RewardsAction.RewardsEnrollmentCta): Job =
        viewModelScope.launch(defaultDispatcher) {
            bagAnalytics.trackRewardsEnrollTapped(walletUseCase, enrollmentCTA)
        }

    fun clearPromoEvents() {
        promoEventsAnalytics.clear()
    }

    fun trackPromoScreenExit(screen: String) {
        promoEventsAnalytics.trackScreenExit(screen)
    }

    fun trackPromoEvent(pageType: String, pageName: String) {
        promoEventsAnalytics.trackPromoEvent(pageType, pageName)
    }

    @Keep
    data class FavoriteProperties(
        val productId: String,
        val isFavorite: Boolean,
        val productName: String,
        val imageURL: String,
        val braze: Braze,
        val isLongPress: Boolean,
        val productSourceApp: String?,
        val screenAppAnalytics: String,
        val outOfStock: Boolean = false,
        val originalPrice: String?,
        val discountedPrice: String?
    )

}
