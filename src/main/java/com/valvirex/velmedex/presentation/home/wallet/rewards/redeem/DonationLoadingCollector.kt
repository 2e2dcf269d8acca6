package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class DonationLoadingCollector(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<WalletResponse, ErrorInfo>>) {
        // Set directly, so this must run on the main thread.
        model.loading.value = true
    }
}
