package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.wallet.donations.model.CharityOrganizationModel
import error.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.Result2
import result.Success2

class CharityOrganizationsCollector(private val model: MyRewardsEarnsAndRedeemViewModel) :
    FlowCollector<Result2<List<CharityOrganizationModel>, ErrorInfo>> {
    override suspend fun emit(value: Result2<List<CharityOrganizationModel>, ErrorInfo>) {
        if (value is Success2) {
            val charities = value.data
            // The raw list is saved before the mapped list is published as retrieved.
            model.saveCharityOrganizations(charities)
            model.charityOrganizationsState.value =
                MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.CharitiesRetrieved(
                    model.mapCharityOrganizations(charities)
                )
        } else if (value is ErrorResult) {
            // Every error is treated as ErrorInfo.Message, and its reason becomes the error
            // state's text.
            val message = model.errorMapper.toMessage((value.error as ErrorInfo.Message).reason)
            model.charityOrganizationsState.value =
                MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.CharitiesError(message)
        }
    }
}
