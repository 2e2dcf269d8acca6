/*
 * Builds the bag screen's view model from the fragment's container, analytics, shipping options
 * and promo router, and creates a new promo code state holder for each view model.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.MyBagViewModel
import promocode.PromoCodeStateHolder

class MyBagViewModelFactory(private val fragment: MyBagFragment) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // modelClass is ignored, and the result is always a MyBagViewModel cast unchecked to U.
        return MyBagViewModel(
            signedInStatusUseCase = fragment.appContainer.signedInStatusUseCase,
            checkoutSettings = fragment.appContainer.checkoutSettings,
            bagAnalytics = fragment.bagAnalytics,
            promoCodeStateHolder = PromoCodeStateHolder(fragment.analyticsService),
            shippingOptionsManager = fragment.shippingOptions,
            bagPromoRouter = fragment.bagPromoRouter
        ) as U
    }
}
