/*
 * Declares a source that streams the authentication status, each emission being either that status
 * or an ApiError.
 */
package app.buy

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow

interface AuthenticationStatusRepository {
    fun getAuthenticationStatus(): Flow<Result2<AuthenticationStatus, ApiError>>
}
