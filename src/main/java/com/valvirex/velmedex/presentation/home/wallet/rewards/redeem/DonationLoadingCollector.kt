package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.wallet.model.WalletResponse
import error.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class DonationLoadingCollector(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<WalletResponse, ErrorInfo>>) {
        // Set directly, so this must run on the main thread.
        model.loading.value = true
    }
}
