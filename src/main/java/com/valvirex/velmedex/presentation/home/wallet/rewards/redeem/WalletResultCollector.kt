package com.valvirex.velmedex.presentation.home.wallet.rewards.redeem

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import result.ApiError as ErrorInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

class WalletResultCollector(
    private val objectRef: Ref.ObjectRef<Wallet>,
    private val model: MyRewardsEarnsAndRedeemViewModel,
    private val wallet: Wallet,
    private val onError: Function1<String, Unit>,
    private val onFailure: Function1<String, Unit>
) : FlowCollector<Result2<Wallet, ErrorInfo>> {
    /**
     * Success updates the shared reference. Retryable errors show a retry dialog. Other errors get
     * no handling here, and onError and onFailure are only handed on to the retry.
     */
    override suspend fun emit(value: Result2<Wallet, ErrorInfo>) {
        if (value is Success2) {
            objectRef.element = value.data
        } else if (value is ErrorResult && value.error is ErrorInfo.Retryable) {
            val dialog = ErrorInfo.Dialog()
            model.showRetryDialog(dialog, RetryWalletLoadAction(model, wallet, onError, onFailure))
        }
    }
}
