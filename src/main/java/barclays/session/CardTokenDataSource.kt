/*
 * Wraps the token exchange so that callers get a Result rather than these exceptions. A reply is
 * copied field by field into the domain's BarclaysAccessToken. HTTP failures and I/O failures both
 * become Error.Unknown inside a Failure.
 */
package barclays.session

import app.storage.TokenDataSource
import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import retrofit2.HttpException
import java.io.IOException

/** Exchanges the sign-in code for the card partner's tokens over CardTokenApi. */
class CardTokenDataSource(private val api: CardTokenApi) : TokenDataSource {
    override suspend fun fetchTokenData(
        code: String,
        redirectUri: String,
        grantType: String,
        scope: String
    ): Result2<BarclaysAccessToken, Error> = try {
        // With a suspend Retrofit function, a non-2xx reply is thrown as HttpException, so the
        // catch below receives it.
        val response = api.getToken(code, redirectUri, grantType, scope)
        Success(
            BarclaysAccessToken(
                accessToken = response.accessToken,
                tokenType = response.tokenType,
                idToken = response.idToken,
                expiresIn = response.expiresIn,
                refreshToken = response.refreshToken
            )
        )
    } catch (e: HttpException) {
        // Keeps the HTTP status text and code, for example 401 when the code is rejected, and
        // passes the exception on as the cause.
        Failure(Error.Unknown(e.message(), e.code(), e))
    } catch (e: IOException) {
        // An I/O failure has no HTTP status, so the code is -1.
        Failure(Error.Unknown(e.message.toString(), -1, e))
    }
}
