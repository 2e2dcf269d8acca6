/*
 * Revokes a refresh token by sending it to RevokeTokenService and turns the outcome into a Result:
 * Success when the response has a body, and a failure otherwise.
 */
package auth.signout

import app.core.error.unknownErrorResult
import app.signout.SignOutDataSource
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.signout.model.RevokeTokenRequestBody
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import java.io.IOException

internal class RevokeTokenRepository (private val revokeTokenService: RevokeTokenService) : SignOutDataSource {

    override suspend fun revokeRefreshToken(refreshToken: String): Result<Unit, Error> {
        val requestBody = RevokeTokenRequestBody(refreshToken)
        val valueCall = revokeTokenService.revokeToken(requestBody)
        return try {
            // execute blocks the calling thread. body() is null for a non-2xx response, which maps
            // to Error.Unknown, while IOException and RuntimeException go through
            // unknownErrorResult.
            val result = valueCall.execute().body()
            if (result != null) Success(Unit)
            else Failure(Error.Unknown())
        } catch (e: IOException) {
            unknownErrorResult(e)
        } catch (e: RuntimeException) {
            unknownErrorResult(e)
        }
    }
}
