package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

/**
 * Retry callback that reloads the same wallet, handing back the original error and failure
 * callbacks.
 */
class RetryWalletLoadAction(
    private val model: MyRewardsEarnsAndRedeemViewModel,
    private val wallet: Wallet,
    private val onError: Function1<String, Unit>,
    private val onFailure: Function1<String, Unit>
) : Function0<Unit> {
    fun retryWalletLoad() {
        model.loadWallet(wallet, onError, onFailure)
    }

    override fun invoke() {
        retryWalletLoad()
    }
}
