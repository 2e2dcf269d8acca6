/*
 * Serves the authentication status to the app by running the Retrofit request through the
 * inherited makeCall.
 */
package status

import app.auth.model.AuthenticationStatusProvider
import com.valvirex.velmedex.domain.home.buy.model.AuthenticationStatus
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class AuthenticationStatusRemoteDataSource(
    private val authenticationStatusApi: AuthenticationStatusApi,
) : BaseApiCaller(), AuthenticationStatusProvider {

    /**
     * The outcome is a Result holding either the status or an ApiError.
     */
    override fun getAuthenticationStatus(): Result2<AuthenticationStatus, ApiError> =
        makeCall(authenticationStatusApi.getAuthenticationStatus())
}
