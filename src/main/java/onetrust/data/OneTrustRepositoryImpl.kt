/*
 * Wraps the blocking token data source in a Kotlin flow so that use cases can consume it
 * reactively.
 */
package onetrust.data

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import onetrust.domain.OneTrustTokenApi
import onetrust.domain.OneTrustTokenFlowApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class OneTrustRepositoryImpl(
    private val dataSource: OneTrustTokenApi
) : OneTrustTokenFlowApi {

    override fun fetchOneTrustTokenFlow(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Flow<Result2<OneTrustJwtTokenModel, ApiError>> = flow {
        // The flow builder is cold, so each collection runs one new fetch and emits exactly one
        // Result.
        emit(dataSource.fetchOneTrustToken(customerId, xAppHeader, authorizationHeader))
    }
}
