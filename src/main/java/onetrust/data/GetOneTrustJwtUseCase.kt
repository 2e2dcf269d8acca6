/*
 * Gives callers a flow of the OneTrust JWT result by passing the three arguments to the flow
 * repository. It then adjusts how that flow runs and what it emits.
 */
package onetrust.data

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import onetrust.domain.OneTrustTokenFlowApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class GetOneTrustJwtUseCase(
    private val repository: OneTrustTokenFlowApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * flowOn runs the upstream repository fetch on the dispatcher, which is IO unless one is
     * injected. distinctUntilChanged then drops any result equal to the previous one.
     */
    fun fetchJwt(
        customerId: String,
        xAppHeader: String,
        authorization: String
    ): Flow<Result2<OneTrustJwtTokenModel, ApiError>> =
        repository.fetchOneTrustTokenFlow(customerId, xAppHeader, authorization)
                .flowOn(dispatcher).distinctUntilChanged()
}
