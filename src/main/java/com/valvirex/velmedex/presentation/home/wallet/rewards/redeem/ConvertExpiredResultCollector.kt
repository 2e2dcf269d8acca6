package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

class ConvertExpiredResultCollector(
    private val model: MyRewardsEarnsAndRedeemViewModel,
    private val item: MyRewardsEarnAndRedeemItem.ExpiredCashItem
) : FlowCollector<Result2<WalletResponse, ErrorInfo>> {
    override suspend fun emit(value: Result2<WalletResponse, ErrorInfo>) {
        // On success the converted item's points and the returned history are posted, then rewards
        // are fetched again.
        if (value is Success2) {
            model.redeemExpPointsResult.postValue(item.points)
            model.redeemExpiredHistoryResult.postValue(value.data)
            model.fetchRewards()
        } else if (value is ErrorResult) {
            // Retryable errors offer a dialog that retries this same item; any other error posts
            // its mapped message.
            if (value.error is ErrorInfo.Retryable) {
                val dialog = ErrorInfo.Dialog()
                model.showRetryDialog(dialog, RedeemExpiredCashAction(model, item))
            } else {
                model.errorsResult.postValue(model.errorMapper.toMessage(value.error.reason))
            }
        }
    }
}
