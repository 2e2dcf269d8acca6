package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class CharityLoadingCollector(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<List<CharityOrganizationModel>, ErrorInfo>>) {
        // Direct assignment, unlike postValue, must run on the main thread and applies
        // immediately.
        model.loading.value = true
    }
}
