/*
 * Collects cart-info results: each one goes to handleResult with a retry that reloads the cart
 * info, and a Failure is also passed to reportError with a reference that calls getCartInfo again.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo

internal class GetCartInfoCollector(private val model: BagSharedViewModel) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        model.handleResult(value, onRetry = GetCartInfoRetryRef(model))
        // A Success result stops after handleResult.
        if (value is ErrorResult) {
            val errorInfo: ErrorInfo = value.error
            // An unauthorized error while the account is still logged in is reported as a generic error
            if (errorInfo is ErrorInfo.Unauthorized && model.accountUseCase.getAccount()?.userLoggedIn == true) {
                // The Unauthorized error itself is not reported; the return below skips the second
                // reportError call.
                model.reportError(ErrorInfo.Generic(), GetCartInfoErrorRef(model))
                return
            }
            // Any other error is reported as received, and so is Unauthorized when there is no
            // account or userLoggedIn is not true.
            model.reportError(errorInfo, GetCartInfoResultRef(model))
        }
    }
}
