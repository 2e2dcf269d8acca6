/*
 * Declares token acquisition under an UnauthenticatedConfig and also extends PostLoginNotifier.
 * initialize takes a Context, the config, the environment and a MergeBagPolicy. Each token method
 * returns a Flow of Result that pairs UnauthenticatedTokenInformation with an IdToken, or else an
 * ApiError.
 */
package app.authentication.sdk

import android.content.Context
import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import app.authentication.postlogin.MergeBagPolicy
import app.postlogin.observer.PostLoginNotifier
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlin.Pair

interface UnauthenticatedAuthenticator: PostLoginNotifier {

    fun initialize(
        context: Context,
        config: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        postLoginMergeBagHelper: MergeBagPolicy
    )

    /**
     * These methods are suspend functions that also return a Flow, so they must be called from a
     * coroutine before the Flow can be collected.
     */
    suspend fun authenticateWithExternalId(
        externalCustomerId: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>>

    suspend fun getUnauthenticatedToken(): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>>

    suspend fun exchangeAuthCode(
        code: String,
        codeVerifier: String
    ): Flow<Result<Pair<UnauthenticatedTokenInformation, IdToken>, ApiError>>

}
