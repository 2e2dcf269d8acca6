/*
 * Declares a non-suspending call that fetches a OneTrust JWT model for a customer from the given
 * app and authorization headers, returning Result2 with ApiError.
 */
package onetrust.domain

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface OneTrustTokenApi {

    fun fetchOneTrustToken(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Result2<OneTrustJwtTokenModel, ApiError>
}
