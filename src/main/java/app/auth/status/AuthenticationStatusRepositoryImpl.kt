/*
 * Wraps the provider's authentication status result in a Flow so it can be collected like other
 * repository streams, and the provider is queried only when that flow is collected.
 */
package app.auth.status

import app.auth.model.AuthenticationStatusProvider
import app.buy.AuthenticationStatusRepository
import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class AuthenticationStatusRepositoryImpl(
    private val authenticationStatusDataSource: AuthenticationStatusProvider
): AuthenticationStatusRepository {

    // Emits the data source's current status once.
    override fun getAuthenticationStatus(): Flow<Result<AuthenticationStatus, ApiError>> {
        // The flow builder is cold, so every new collector runs this block again and makes a fresh
        // provider call.
        return flow { emit(authenticationStatusDataSource.getAuthenticationStatus()) }
    }
}
