/*
 * Declares a client contract that also extends PostLoginNotifier. An initialize call takes a
 * Context, the configuration, the environment, a key string and a MergeBagPolicy. The token,
 * readiness and session operations each return a Flow of Result carrying either a value or an
 * ApiError.
 */
package app.authentication.sdk

import android.content.Context
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.wallet.authentication.domain.token.model.TokenInformation
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import app.authentication.postlogin.MergeBagPolicy
import app.postlogin.observer.PostLoginNotifier
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlin.Pair

interface AuthenticationClient: PostLoginNotifier {
    fun initialize(
        context: Context,
        authConfig: AuthConfig,
        authenticationEnvironment: AuthenticationEnvironment,
        newRelicKey: String,
        postLoginMergeBagHelper: MergeBagPolicy
    )

    /**
     * flowId defaults to null, so callers may omit it; a success carries TokenInformation paired
     * with IdToken.
     */
    fun getAccessToken(
        username: String,
        password: String,
        additionalHeaders: Map<String, String>,
        flowId: String? =  null
    ): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>>

    fun getCurrentToken(): Flow<Result<Pair<TokenInformation, IdToken>, ApiError>>

    /**
     * Success carries only Unit, so callers act on the Success-or-Failure outcome;
     * progressiveLoginEmail is optional.
     */
    fun isReadyToSignIn(
        additionalHeaders: Map<String, String>,
        progressiveLoginEmail: String? = null
    ): Flow<Result<Unit, ApiError>>

    fun validateSession(): Flow<Result<Unit, ApiError>>

    fun signOut()
}
