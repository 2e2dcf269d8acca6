/*
 * Sends wallet refresh analytics for a Barclays card item and rewards analytics for any other
 * item, both with the signed-in status the model's companion obtains.
 */
package com.valvirex.velmedex.presentation.home.wallet

import walletlist.WalletListItem

suspend fun trackBarclaysFlowEvents(item: WalletListItem, model: WalletSharedViewModel) {
    if (item is WalletListItem.BarclaysCard) {
        model.sendWalletRefreshAnalytics(WalletSharedViewModel.getSignedInStatusUseCase(model))
    } else {
        model.sendRewardsAnalytics(WalletSharedViewModel.getSignedInStatusUseCase(model))
    }
}
