package com.valvirex.velmedex.presentation.home.shared.viewmodel

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel

/**
 * Publishes a loaded wallet (null when signed out, which clears the wallet information) with the
 * card partner's cards already loaded; they are kept only while signed in with the card partner.
 * Ends the loading state.
 */
internal fun runLoadWallet(isLoggedInBarclays: Boolean, wallet: Wallet?, viewModel: WalletSharedViewModel) {
    val cards = if (isLoggedInBarclays) viewModel.barclaysCards.value.orEmpty() else emptyList()
    viewModel.wallet.value = wallet
    viewModel.barclaysCards.value = cards
    viewModel.walletInformation.value = wallet?.let { WalletInformation(it, BarclaysCardsModel(cards)) }
    viewModel._loadingState.value = false
}

/**
 * A tapped card of the card partner is tracked as a card management tap; any other item as an
 * account management tap.
 */
internal suspend fun runWalletItemTracking(walletItem: WalletItem?, viewModel: WalletSharedViewModel) {
    if (walletItem is WalletItem.BarclaysCardItem) {
        viewModel.refreshBarclays()
    } else {
        viewModel.refreshWalletHome()
    }
}
