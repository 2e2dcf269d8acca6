/*
 * Passes the repository's authentication-status stream to callers after adapting each response.
 * The upstream work runs on the injected dispatcher, which is IO unless another is supplied.
 */
package app.buy

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import adapter.adaptResponse

class AuthenticationStatusUseCase(
    private val authenticationStatusRepository: AuthenticationStatusRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun observeAuthenticationStatus(): Flow<Result2<AuthenticationStatus, ApiError>> {
        // flowOn moves the repository call and adaptResponse off the collector's context, and
        // conflate keeps only the newest status when the collector falls behind.
        return authenticationStatusRepository.getAuthenticationStatus()
            .adaptResponse()
            .flowOn(dispatcher)
            .conflate()
    }
}
