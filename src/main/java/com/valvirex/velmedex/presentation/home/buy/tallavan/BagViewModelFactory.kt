/*
 * Builds the shared PayPal view model for TallaVanActivity. A repository over the injected remote
 * source feeds a token fetcher. A checkout manager is wired with the activity, analytics storage,
 * a return URL provider and an address mapper. The remaining dependencies come from
 * TallaVanActivity's static getters, each called with the activity. A new graph is built on every
 * create call.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import paypal.PayPalRemoteSource as PayPalCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.review.PayPalRepositoryImpl
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.PayPalSharedViewModel as PayPalViewModel
import paypal.PayPalConfigProvider
import paypal.PayPalTokenFetcher
import checkout.mapper.BagTypeParcelableMapper
import paypal.checkout.BrandCodeProvider
import paypal.checkout.PayPalCheckoutManager
import paypal.checkout.ReturnUrlProvider
import checkout2.PostalAddressMapper
import paypal.error.PayPalErrorMessageResource
import checkout.CheckoutSessionStore

class BagViewModelFactory(
    private val payPALCheckoutUseCase: PayPalCheckoutUseCase,
    private val checkoutSessionStore: CheckoutSessionStore,
    private val activity: TallaVanActivity
) : ViewModelProvider.Factory {

    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The constructor parameter's type is the remote source imported under the alias
        // PayPalCheckoutUseCase, so the repository's service is that remote source.
        val payPalRepository =
            PayPalRepositoryImpl(service = payPALCheckoutUseCase, mapper = PayPalConfigProvider())
        val returnUrlProvider = ReturnUrlProvider("com.example.app")
        val postalAddressMapper = PostalAddressMapper()

        // modelClass is ignored; the result is always a PayPalSharedViewModel, cast to U without a
        // check.
        return PayPalViewModel(
            checkoutSessionStore,
            PayPalTokenFetcher(payPalRepository, TallaVanActivity.getOptimizelyClient(activity)),
            BrandCodeProvider(TallaVanActivity.getBrandManager(activity)),
            TallaVanActivity.getLoggedStatusResolver(activity),
            PayPalCheckoutManager(
                activity,
                TallaVanActivity.getAnalyticsStorage(activity),
                returnUrlProvider,
                postalAddressMapper
            ),
            TallaVanActivity.getCheckoutParcelableMapper(activity),
            BagTypeParcelableMapper(),
            PayPalErrorMessageResource(activity),
            TallaVanActivity.getNewRelicTracker(activity)
        ) as U
    }
}
