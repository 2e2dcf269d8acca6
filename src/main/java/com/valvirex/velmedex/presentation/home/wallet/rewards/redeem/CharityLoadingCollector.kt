package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.wallet.donations.model.CharityOrganizationModel
import error.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class CharityLoadingCollector(private val model: MyRewardsEarnsAndRedeemViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<List<CharityOrganizationModel>, ErrorInfo>>) {
        // Direct assignment, unlike postValue, must run on the main thread and applies
        // immediately.
        model.loading.value = true
    }
}
