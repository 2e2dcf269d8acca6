/*
 * Builds a GiftCardViewModel whose gift-card use case reads through a GiftCardRepositoryImpl
 * wrapping a GiftCardDataSourceImpl over the injected GiftCardService, alongside a vault-entries
 * use case and the payment config. Repository config, user settings, monitoring client and the
 * Context for the message map are all read from the PaymentFragment when create runs, so it must
 * run while the fragment is attached or requireContext throws.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardViewModel
import config.PaymentConfig
import usecase.GiftCardUseCase
import usecase.VaultEntriesUseCase

class GiftCardViewModelFactory(
    private val giftCardService: GiftCardService,
    private val target: PaymentFragment,
    private val vaultEntriesRepository: VaultEntriesRepositoryImpl,
    private val paymentConfig: PaymentConfig
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; every call builds a fresh GiftCardViewModel and casts it to the
     * requested T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GiftCardViewModel(
            GiftCardUseCase(
                GiftCardRepositoryImpl(
                    GiftCardDataSourceImpl(giftCardService),
                    target.repositoryConfig
                ),
                target.userSettings
            ),
            VaultEntriesUseCase(vaultEntriesRepository),
            paymentConfig,
            GiftCardViewModel.buildMessageMap(target.requireContext()),
            null,
            target.monitoringClient
        ) as T
    }
}
