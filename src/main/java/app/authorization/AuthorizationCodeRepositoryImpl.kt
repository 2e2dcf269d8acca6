/*
 * Requests an authorization code redirect from the authorize endpoint and turns the redirect
 * target into a result. requestAuthorizationCode passes the state, scope, code challenge values
 * and response type, plus the client id and redirect URI from the required data, to
 * AuthorizationCodeService, then reads only the Location header of the raw response. All of this
 * runs lazily inside a cold flow, so nothing is sent until the flow is collected.
 */
package app.authorization

import signin.authcode.AuthorizationCodeRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthorizationCodeRepositoryImpl(
    private val authorizationCodeService: AuthorizationCodeService
) : AuthorizationCodeRepository {

    override suspend fun requestAuthorizationCode(
        authorizationCodeRequiredData: AuthorizationCodeRequiredData,
        state: String,
        signInScope: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        responseType: String,
        headers: HashMap<String, String>,
    ): Flow<Result2<String, ApiError>> {
        // Each collection sends the request again and emits exactly one value; an exception thrown
        // by the service call ends the flow with that exception instead of emitting a Failure.
        return flow {
            val response = authorizationCodeService.requestAuthorization(
                state = state,
                scope = signInScope,
                codeChallenge = codeChallenge,
                codeChallengeMethod = codeChallengeMethod,
                clientId = authorizationCodeRequiredData.clientId,
                responseType = responseType,
                redirectUri = authorizationCodeRequiredData.redirectUri,
                headers = headers
            )

            // The status code is not checked, so the result depends only on this header, which is
            // null when absent.
            val location = response.headers()["Location"]

            // Null, empty and whitespace-only values all take the failure branch, e.g. a Location
            // of "   " yields GenericError.
            if (!location.isNullOrBlank()) {
                emit(Success(location))
            } else {
                emit(Failure(ApiError.GenericError()))
            }
        }
    }
}
