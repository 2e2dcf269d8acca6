/*
 * Runs the authorize request synchronously inside suspend functions and turns the outcome into a
 * Success or a Failure. Both methods build the Call through AuthorizeApi and execute it on the
 * calling thread. They return Success when a body was parsed. A missing body is logged and becomes
 * GenericError, while IOException and RuntimeException are passed to toFailure. The custom-session
 * variant also writes an "authorize" entry into the shared HeaderStore before it executes the
 * call.
 */
package app.auth.authorize

import logfeature.LogFeature
import app.auth.errors.toFailure
import logger.Logger
import app.network.headers.HeaderStore
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import java.io.IOException

class AuthorizeRepositoryImpl(
    private val authorizeService: AuthorizeApi
) : AuthorizeRepository {
    override suspend fun authorize(
        clientId: String, scope: String, state: String,
        responseType: String, responseMode: String,
        codeChallenge: String, codeChallengeMethod: String,
        redirectUri: String, isProgressiveLogin: Boolean
    ): Result2<PingResultInfo, ApiError> {
        // takeIf turns false into null, so etbar is sent only when true (false gives no parameter,
        // true gives etbar=true).
        val call = authorizeService.getAuthorize(
            clientId, scope, state, responseType, responseMode,
            codeChallenge, codeChallengeMethod, redirectUri,
            isProgressiveLogin = isProgressiveLogin.takeIf { it }
        )
        return try {
            val response = call.execute()
            // Retrofit's body() is also null for non-2xx responses, so an HTTP error lands here as
            // GenericError, with its status message logged.
            response.body()?.let { Success(it) } ?: run {
                Logger.log(LogFeature.featureName, "Native SignIn error ${response.message()}")
                Failure(ApiError.GenericError())
            }
        } catch (t: IOException) {
            toFailure(t, "Native SignIn error")
        } catch (t: RuntimeException) {
            toFailure(t, "Native SignIn error")
        }
    }

    override suspend fun authorizeWithCustomSession(
        clientId: String, scope: String, state: String,
        responseType: String, responseMode: String,
        codeChallenge: String, codeChallengeMethod: String,
        redirectUri: String,
        tmxSessionId: String, pfValue: String, pfPersistentValue: String
    ): Result2<PingResultInfo, ApiError> {
        // No etbar argument is passed, so its null default keeps that query out of this request.
        val call = authorizeService.getAuthorize(
            clientId, scope, state, responseType, responseMode,
            codeChallenge, codeChallengeMethod, redirectUri
        )
        // The entry is put before execute(). Its value joins the three inputs with semicolons:
        // tmxSessionId a, pfValue b and pfPersistentValue c give tmxSessionID=a;b;c.
        HeaderStore.shared.headers().put(
            "authorize", "tmxSessionID=${tmxSessionId};$pfValue;$pfPersistentValue"
        )
        return try {
            val response = call.execute()
            response.body()?.let { Success(it) } ?: run {
                Logger.log(LogFeature.featureName, "Return Custom error ${response.message()}")
                Failure(ApiError.GenericError())
            }
        } catch (t: IOException) {
            toFailure(t, "Return Custom error")
        } catch (t: RuntimeException) {
            toFailure(t, "Return Custom error")
        }
    }
}
