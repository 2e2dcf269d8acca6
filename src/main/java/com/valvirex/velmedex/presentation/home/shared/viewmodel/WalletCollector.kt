package com.valvirex.velmedex.presentation.home.shared.viewmodel

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the wallet stored in the app's database. A stored wallet is shown with its loyalty
 * card; with none stored yet, the wallet is fetched from the server (which stores it).
 */
internal class WalletCollector(
    private val viewModel: WalletSharedViewModel,
    private val isLoggedInBarclays: Boolean
) : FlowCollector<Wallet?> {

    override suspend fun emit(value: Wallet?) {
        if (value == null) {
            viewModel.setCacheMode(WalletSharedViewModel.WalletCacheMode.Force, isLoggedInBarclays)
            return
        }
        viewModel.loyaltyCardInfo.value = viewModel.loyaltyCardInfoUiMapper.map(wallet = value)
        runLoadWallet(isLoggedInBarclays, value, viewModel)
    }
}
