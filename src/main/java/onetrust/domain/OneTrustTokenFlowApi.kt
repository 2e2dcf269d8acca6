/*
 * Declares the Flow form of the OneTrust token fetch, with the same customer and header arguments,
 * where results arrive as emitted Result2 values instead of one return.
 */
package onetrust.domain

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface OneTrustTokenFlowApi {

    fun fetchOneTrustTokenFlow(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Flow<Result2<OneTrustJwtTokenModel, ApiError>>
}
