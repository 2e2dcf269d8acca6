/*
 * Builds the bag screen's BagViewModel by hand, wiring its entry repository and use cases to
 * mappers, network services and stores drawn from the owning MyBagFragment. The shipping
 * repository and billing service come in through the constructor; everything else is read from the
 * fragment when create runs. Those fragment members, including appSettings, checkoutStore,
 * appContainer and the trackers, must therefore be usable before the ViewModel is first requested.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.GetConversionListUseCase
import bagsettings.BagSettingsProvider
import bagentry.BagEntryMapper
import bagentry.BagEntryRepository
import com.valvirex.velmedex.data.home.mybag.checkout.CheckoutService
import checkoutapi.CheckoutApi
import checkoutdata.BillingAddressMapper
import checkoutdata.BillingCardMapper
import checkoutusecase.CheckoutDataUseCase
import shippingusecase.ShippingInfoUseCase
import billingusecase.BillingInfoUseCase
import billingusecase.BagConversionMapper
import billingapi.BillingInfoApi
import bagpromo.BagPromoRouter
import bagpromo.BagPromoTracker
import bagpromousecase.BagPromoUseCase
import com.valvirex.velmedex.presentation.shared.BagViewModel
import app.checkout.shipping.ShippingInfoRepository
import com.valvirex.velmedex.data.home.mybag.checkout.payment.BillingInfoService

/**
 * fragment.checkoutStore serves both as the checkout repository's local store and as the billing
 * info store, so checkout and billing data share one store.
 */
private class MyBagViewModelFactory(
    val fragment: MyBagFragment,
    val shippingInfoRepository: ShippingInfoRepository,
    val billingInfoService: BillingInfoService
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read: a BagViewModel is returned and cast to T without a check, so this
     * factory fits only requests for BagViewModel, and any other class fails with
     * ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a fresh object graph, including a new CheckoutService from
        // gapNetworkClient.create; ViewModelProvider calls create only when its store has no
        // instance for the key.
        return BagViewModel(
            entryRepository = BagEntryRepository(
                settingsProvider = BagSettingsProvider(settings = fragment.appSettings),
                bagEntryMapper = BagEntryMapper()
            ),
            checkoutDataUseCase = CheckoutDataUseCase(
                repository = CheckoutRepositoryImpl(
                    api = CheckoutApi(service = fragment.appContainer.gapNetworkClient.create(CheckoutService::class.java)),
                    localStore = fragment.checkoutStore
                ),
                settingsProvider = fragment.appSettings
            ),
            shippingInfoUseCase = ShippingInfoUseCase(
                repository = shippingInfoRepository,
                settingsProvider = fragment.appSettings
            ),
            billingInfoUseCase = BillingInfoUseCase(
                repository = BillingInfoRepositoryImpl(
                    service = BillingInfoApi(service = billingInfoService),
                    billingAddressMapper = BillingAddressMapper(),
                    billingCardMapper = BillingCardMapper(),
                    billingInfoStore = fragment.checkoutStore
                ),
                settingsProvider = fragment.appSettings
            ),
            conversionListUseCase = GetConversionListUseCase(
                settings = fragment.appContainer.checkoutSettings,
                conversionMapper = BagConversionMapper(),
                conversionStore = fragment.velmedexFirebaseConversion,
                settingsProvider = fragment.appSettings
            ),
            bagPromoUseCase = BagPromoUseCase(
                bagPromoRouter = BagPromoRouter(
                    appSettings = fragment.appSettings
                ),
                bagPromoTracker = BagPromoTracker(
                    appSettings = fragment.appSettings
                )
            ),
            analyticsHelper = fragment.getAnalyticsHelper(),
            bagTracker = fragment.bagTracker,
            newRelicInteractor = fragment.getNewRelicInteractor(),
        ) as T
    }
}
