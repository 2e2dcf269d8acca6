package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class CharityErrorHandler(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<List<CharityOrganizationModel>, ErrorInfo>>,
        th: Throwable
    ) {
        // Set directly, so this must run on the main thread; the throwable is ignored.
        model.loading.value = false
    }
}
