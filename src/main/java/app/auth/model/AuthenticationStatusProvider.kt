/*
 * Supplies the current authentication status, wrapped in a result that holds either the status or
 * an ApiError.
 */
package app.auth.model

import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult

interface AuthenticationStatusProvider {
    fun getAuthenticationStatus(): ApiResult<AuthenticationStatus, ApiError>
}
