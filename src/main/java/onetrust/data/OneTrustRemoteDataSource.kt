/*
 * Performs the OneTrust JWT request through the Retrofit interface and returns a Result instead of
 * a bare response. It builds the request headers and hands the prepared Call to makeCall from
 * BaseApiCaller.
 */
package onetrust.data

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import onetrust.domain.OneTrustTokenApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class OneTrustRemoteDataSource(
    private val api: OneTrustApi
) : BaseApiCaller(), OneTrustTokenApi {

    override fun fetchOneTrustToken(
        customerId: String,
        xAppHeader: String,
        authorizationHeader: String
    ): Result2<OneTrustJwtTokenModel, ApiError> {
        // The headers are the caller's app name plus fixed JSON Content-Type and Accept values.
        val headers = hashMapOf(
            "X-App-Name" to xAppHeader,
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
        // requestJwt only builds the Call; makeCall takes it and produces the Result returned
        // here.
        return makeCall(api.requestJwt(customerId, headers))
    }
}
