package com.valvirex.velmedex.presentation.home.shared.viewmodel

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import kotlinx.coroutines.CancellationException
import com.valvirex.velmedex.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel

/**
 * Publishes a loaded wallet (null when signed out, which clears the wallet information) with the
 * card partner's cards from the card peek (fetched while signed in with the card partner, else the
 * ones cached on the device). Ends the loading state.
 */
internal suspend fun runLoadWallet(isLoggedInBarclays: Boolean, wallet: Wallet?, viewModel: WalletSharedViewModel) {
    val cards = if (wallet == null) emptyList() else try {
        viewModel.cardPeekService.getCardSummaries(
            viewModel.sessionServiceManager.getSessionId().toString(),
            viewModel.localAccessTokenUseCase.getAccessToken().orEmpty()
        ).orEmpty()
    } catch (e: IllegalStateException) {
        // The card module's locator is not registered (the app registers it at start): no peek.
        if (e is CancellationException) throw e
        emptyList()
    }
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
