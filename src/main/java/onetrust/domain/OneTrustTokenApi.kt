package onetrust.domain

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import common.ApiError
import common.Result2

interface OneTrustTokenApi {

    /**
     * Synchronous counterpart of OneTrustTokenFlowApi; failures are returned as ApiError.
     */
    fun fetchOneTrustToken(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Result2<OneTrustJwtTokenModel, ApiError>
}
