package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class DonationErrorHandler(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<WalletResponse, ErrorInfo>>,
        th: Throwable
    ) {
        // Clears the loading flag on failure; the throwable itself is not examined.
        model.loading.value = false
    }
}
