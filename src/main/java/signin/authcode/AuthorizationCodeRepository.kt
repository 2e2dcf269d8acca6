package signin.authcode

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

/**
 * Interface defining the contract for fetching an authorization code.
 * Implementations of this interface are responsible for initiating the authorization code flow
 * using the provided request data.
 */
interface AuthorizationCodeRepository {
    /**
     * Initiates the authorization code request flow.
     *
     * @param authorizationCodeRequiredData Data required for the request, including the brand market.
     * @param state A unique value to prevent CSRF attacks during the OAuth flow.
     * @param signInScope The scope of the authentication request.
     * @param codeChallenge The PKCE (Proof Key for Code Exchange) code challenge value.
     * @param codeChallengeMethod The method used to generate the code challenge (e.g., "S256").
     * @param responseType The expected response type (e.g., "code").
     * @param headers Additional HTTP headers required for the authorization request.
     *
     * @return A Flow emitting either a [apiresult.Success] with the authorization code redirect URL,
     *         or a [apiresult.Failure] containing an [ApiError] on failure.
     */
    suspend fun requestAuthorizationCode(
        authorizationCodeRequiredData: AuthorizationCodeRequiredData,
        state: String,
        signInScope: String,
        codeChallenge: String,
        codeChallengeMethod: String,
        responseType: String,
        headers: HashMap<String, String>
    ): Flow<Result2<String, ApiError>>
}
