package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.config.AppConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import mappers.GiftCardResponseMapper
import mappers.VaultEntriesMapper
import uimappers.GiftCardResponseUiMapper
import usecases.GiftCardUseCase
import usecases.VaultEntriesUseCase
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesDataSource
import vault.VaultEntriesService

/**
 * Always builds a GiftCardViewModel and ignores modelClass. A request for another type fails only
 * where the result is used.
 */
class GiftCardViewModelFactory(private val fragment: GiftCardFragment) :
    ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The fragment must be attached, because requireContext throws otherwise.
        val config = AppConfig.get(fragment.requireContext())
        val gapNetworkClient = config.gapNetworkClient
        val appSettings by lazy { config.appSettings }

        val giftCardService = config.gapNetworkClient.create(GiftCardService::class.java)
        val giftCardRepository = GiftCardRepositoryImpl(
            GiftCardDataSourceImpl(giftCardService),
            GiftCardResponseUiMapper(GiftCardResponseMapper())
        )
        val giftCardUseCase = GiftCardUseCase(giftCardRepository, appSettings)

        val vaultEntriesService = gapNetworkClient.create(VaultEntriesService::class.java)
        val vaultEntriesRepository = VaultEntriesRepositoryImpl(
            VaultEntriesDataSource(vaultEntriesService),
            VaultEntriesMapper()
        )
        val vaultEntriesUseCase = VaultEntriesUseCase(vaultEntriesRepository)

        // The messages are resolved once from the current context at creation time.
        val errorMessages = GiftCardViewModel.getErrorMessages(fragment.requireContext())

        // The cast is unchecked because U is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        return GiftCardViewModel(
            giftCardUseCase,
            vaultEntriesUseCase,
            null,
            errorMessages,
            null,
            config.newRelicClient,
        ) as U
    }
}
