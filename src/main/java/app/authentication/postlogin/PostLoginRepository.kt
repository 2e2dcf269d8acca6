package app.authentication.postlogin

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Returns a Result directly rather than a Flow; PostLoginUseCase wraps it into one.
 */
interface PostLoginRepository {
    /**
     * Fetches bag after successful login.
     *
     * @param accessToken The user's authentication token
     * @param tokenType The type of authentication token
     * @param sessionId The user's session ID
     * @param shouldMergeBagOnPostLogin Flag indicating whether to merge the bag on post-login
     * @return Result containing the post-login response or an error
     */
    suspend fun postLogin(
        accessToken: String,
        tokenType: String,
        sessionId: String,
        shouldMergeBagOnPostLogin: Boolean
    ): Result<PostLoginResponse, ApiError>

}
