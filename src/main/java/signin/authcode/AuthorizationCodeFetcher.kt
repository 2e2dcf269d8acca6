package signin.authcode

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.auth2.AuthState
import authcode.AuthorizationCodeParser
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCode
import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCodeRequiredData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.conflate

/**
 * One PkceGenerator is held for the object's lifetime, so every fetch from this instance sends a
 * challenge from the same verifier.
 */
class AuthorizationCodeFetcher(
    private val authorizationCodeRequiredData: AuthorizationCodeRequiredData,
    private val authorizationCodeRepository: AuthorizationCodeRepository,
    private val scope: String,
    private val encoderHelper: PkceGenerator,
    private val authorizationCodeMapper: AuthorizationCodeParser,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Initiates the flow to fetch an authorization code using PKCE (Proof Key for Code Exchange).
     *
     * The request headers always include `unknownShopperId` and the `X-BrandMarket` header;
     * for [AuthState.RECOGNIZED] they also include `externalCustomerId`.
     *
     * @param externalCustomerId The external customer ID, included only for [AuthState.RECOGNIZED].
     * @param unknownShopperId A unique shopper identifier included for all auth types.
     * @param authType Determines how the user is authenticated.
     *
     * @return A [Flow] emitting either:
     * - [Success] with a parsed [AuthorizationCode],
     * - or [Failure] with an [ApiError].
     */
    suspend fun fetchAuthorizationCode(
        externalCustomerId: String = "",
        unknownShopperId: String,
        authType: AuthState
    ): Flow<Result2<AuthorizationCode?, ApiError>> {
        val headers = hashMapOf<String, String>()

        headers["unknownShopperId"] = unknownShopperId
        headers["X-BrandMarket"] = authorizationCodeRequiredData.brandMarket

        // The header is added only for RECOGNIZED, even if an id is passed. With the default
        // argument, a RECOGNIZED request sends an empty externalCustomerId.
        if (authType == AuthState.RECOGNIZED) {
            headers["externalCustomerId"] = externalCustomerId
        }

        // Generate state and PKCE parameters
        val state = encoderHelper.generateState()

        // "S256" must match the SHA-256 hashing in PkceGenerator.codeChallenge.
        val publisher = authorizationCodeRepository.requestAuthorizationCode(
            authorizationCodeRequiredData = authorizationCodeRequiredData,
            state = state,
            signInScope = scope,
            codeChallenge = encoderHelper.codeChallenge(),
            codeChallengeMethod = "S256",
            responseType = "code",
            headers = headers
        )

        val mappedFlow = publisher.map { result: Result2<String, ApiError> ->
            when (result) {
                is Success -> {
                    // The state sent with this request is passed to the parser along with the
                    // returned URL.
                    val codeWrap = authorizationCodeMapper.parse(result.value, state)
                    Success(codeWrap)
                }
                is Failure -> result
            }
        }

        // catch sits after map, so exceptions from the repository flow or from parse become one
        // GenericError, and the original cause is dropped. flowOn makes that upstream work run on
        // the dispatcher, IO by default.
        return mappedFlow
            .catch {
                emit(
                    Failure(ApiError.GenericError())
                )
            }
            .flowOn(dispatcher)
            .conflate()
    }
}
