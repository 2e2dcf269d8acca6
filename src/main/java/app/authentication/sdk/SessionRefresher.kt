/*
 * Declares token refresh. configure takes the authenticated and unauthenticated configs together
 * with the environment. Three refresh variants each return a Flow of Result holding a
 * RefreshTokenResponse or an ApiError, and hasActiveSession answers synchronously.
 */
package app.authentication.sdk

import android.content.Context
import com.valvirex.wallet.authentication.domain.session.access.model.RefreshTokenResponse
import com.valvirex.wallet.authentication.domain.utils.AuthConfig
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface SessionRefresher {
    fun configure(
        context: Context,
        authConfig: AuthConfig,
        unauthenticatedConfig: UnauthenticatedConfig,
        authenticationEnvironment: AuthenticationEnvironment
    )
    /**
     * All three refresh variants share one return type, so callers can swap between them without
     * changing how they handle results.
     */
    fun refreshAuthToken(): Flow<Result<RefreshTokenResponse, ApiError>>
    fun refreshAuthTokenSilently(): Flow<Result<RefreshTokenResponse, ApiError>>
    fun refreshAuthTokenOnExpiry(): Flow<Result<RefreshTokenResponse, ApiError>>
    fun hasActiveSession(): Boolean
}
