/*
 * Builds a GiftCardViewModel by hand from the app config for the fragment's context. One Retrofit
 * client creates the gift card, checkout and vault services. The gift card repository and the
 * checkout repository share the host activity's cart store, and the gift card use case also gets
 * the checkout use case. Vault entries get their own repository and use case. Whatever class is
 * requested, create always returns a GiftCardViewModel.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.config.VelmedexConfig as AppConfig
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import data.checkout.mapper.VaultEntryMapper as VaultEntriesMapper
import payment.VaultApi as VaultEntriesService
import payment.VaultRemoteSource as VaultEntriesDataSource
import usecases.GiftCardUseCase
import usecases.VaultEntriesUseCase

class GiftCardViewModelFactory(private val fragment: GiftCardFragment) :
    ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The requireContext and requireActivity calls here mean create must run while the
        // fragment is attached.
        val config = AppConfig.getOrCreate(fragment.requireContext())
        val gapNetworkClient = config.retrofit
        // The lazy value is first read when passed to GetCheckoutUseCase, so featureFlags is read
        // there once and reused for GiftCardUseCase.
        val appSettings by lazy { config.featureFlags }
        // The checkout answers go through the stepper's one cart store.
        val cartStore = (fragment.requireActivity() as TallaVanActivity).cartStore

        val giftCardService = gapNetworkClient.create(GiftCardService::class.java)
        val giftCardRepository = GiftCardRepositoryImpl(
            GiftCardDataSourceImpl(giftCardService),
            cartStore
        )
        val getCheckoutUseCase = GetCheckoutUseCase(
            CheckoutRepositoryImpl(CheckoutRemoteSource(gapNetworkClient.create(CheckoutApi::class.java)), cartStore),
            appSettings
        )
        val giftCardUseCase = GiftCardUseCase(giftCardRepository, appSettings, getCheckoutUseCase)

        val vaultEntriesService = gapNetworkClient.create(VaultEntriesService::class.java)
        val vaultEntriesRepository = VaultEntriesRepositoryImpl(
            VaultEntriesDataSource(vaultEntriesService),
            VaultEntriesMapper()
        )
        val vaultEntriesUseCase = VaultEntriesUseCase(vaultEntriesRepository)

        // Error texts are resolved once, from the fragment's context, when the ViewModel is
        // created.
        val errorMessages = GiftCardViewModel.buildErrorMessages(fragment.requireContext())

        // The cast is unchecked and erased, so a request for another ViewModel class fails where
        // the caller uses the result, not here.
        @Suppress("UNCHECKED_CAST")
        return GiftCardViewModel(
            giftCardUseCase,
            vaultEntriesUseCase,
            null,
            errorMessages,
            null,
            config.sessionTracker,
        ) as U
    }
}
