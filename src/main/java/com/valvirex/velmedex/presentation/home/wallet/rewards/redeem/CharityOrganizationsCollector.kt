package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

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
            // An ErrorInfo.Message error's reason becomes the error state's text; any other
            // error gives its message.
            val error = value.error
            val message = model.errorMapper.toMessage(if (error is ErrorInfo.Message) error.reason else error.message)
            model.charityOrganizationsState.value =
                MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.CharitiesError(message)
        }
    }
}
