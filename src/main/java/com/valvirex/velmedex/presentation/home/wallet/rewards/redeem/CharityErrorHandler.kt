package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.wallet.donations.model.CharityOrganizationModel
import error.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class CharityErrorHandler(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<List<CharityOrganizationModel>, ErrorInfo>>,
        th: Throwable
    ) {
        // Set directly, so this must run on the main thread; the throwable is ignored.
        model.loading.value = false
    }
}
