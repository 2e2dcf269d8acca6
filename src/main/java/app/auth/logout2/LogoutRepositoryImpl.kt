/*
 * Each method wraps one service call and converts its response with toApiResult or toRawApiResult,
 * turning any failure into a GenericError through error. logoutSession and revokeToken drop the
 * success body as Unit, while revokeSession keeps the RevokeSessionResponse.
 */
package app.auth.logout2

import app.auth.logout.LogoutRepository
import auth.signout.RevokeTokenService
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import com.valvirex.wallet.barclays.framework.session.signout.model.RevokeTokenRequestBody
import network.toApiResult
import network.toRawApiResult
import result.ApiError
import session.LogoutService
import session.RevokeSessionsService

/**
 * Signing out on the backend: ends the shopper's session, revokes the token and the session id.
 */
class LogoutRepositoryImpl(
    private val logoutService: LogoutService,
    private val revokeTokenService: RevokeTokenService,
    private val revokeSessionsService: RevokeSessionsService,
) : LogoutRepository {

    /**
     * The same HTTP code fills both the error code and statusCode, and the request path travels
     * with the error.
     */
    private fun error(code: Int, message: String, path: String) =
        ApiError.GenericError(message, code, statusCode = code, path = path)

    /**
     * The Authorization header joins the type and the token with a space, as in "Bearer abc"; the
     * session id and the brand market go as separate headers.
     */
    override suspend fun logoutSession(
        accessToken: String,
        tokenType: String,
        sessionId: String,
        brandMarket: String,
    ): ApiResult<Unit, ApiError> =
        logoutService.logoutSession(
            mapOf("Authorization" to "$tokenType $accessToken", "sessionId" to sessionId, "X-BrandMarket" to brandMarket)
        ).toApiResult({ }) { code, message, path, _ -> error(code, message, path) }

    override suspend fun revokeToken(token: String): ApiResult<Unit, ApiError> =
        revokeTokenService.revokeToken(RevokeTokenRequestBody(token)).toApiResult({ }) { code, message, path, _ -> error(code, message, path) }

    /**
     * The type and the token are passed as one combined string, with value sent beside it
     * unchanged.
     */
    override suspend fun revokeSession(
        accessToken: String,
        tokenType: String,
        value: String,
    ): ApiResult<RevokeSessionResponse, ApiError> =
        revokeSessionsService.revokeSession("$tokenType $accessToken", value)
            .toRawApiResult { code, message, path, _ -> error(code, message, path) }
}
