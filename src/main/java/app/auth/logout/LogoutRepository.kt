/*
 * Declares the remote logout calls the interactor uses: ending a session for a brand market,
 * revoking one token, and revoking a session by value, each returning a result or an ApiError.
 */
package app.auth.logout

import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult

interface LogoutRepository {
    suspend fun logoutSession(
        accessToken: String,
        tokenType: String,
        sessionId: String,
        brandMarket: String,
    ): ApiResult<Unit, ApiError>

    suspend fun revokeToken(token: String): ApiResult<Unit, ApiError>

    suspend fun revokeSession(
        accessToken: String,
        tokenType: String,
        value: String,
    ): ApiResult<RevokeSessionResponse, ApiError>
}
