package app.authentication.postlogin

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Creates an instance of PostLoginUseCase with the provided dependencies.
 *
 * @param postLoginRepository The repository for fetching post-login bag data
 * @param dispatcher The coroutine dispatcher to use for operations
 */
class PostLoginUseCase(
    private val postLoginRepository: PostLoginRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    
    /**
     * Executes the use case to fetch the user's bag.
     *
     * This method delegates to the repository to fetch the bag and handles
     * error conditions by transforming them into appropriate Result objects.
     *
     * @param accessToken The user's authentication token
     * @param tokenType The type of authentication token
     * @param sessionId The user's session ID
     * @param shouldMergeBagOnPostLogin Flag indicating whether to merge the bag on post-login
     * @return Flow<Result<PostLoginBag>> The bag information or error
     */
    fun postLoginBag(
        accessToken: String,
        tokenType: String,
        sessionId: String,
        shouldMergeBagOnPostLogin: Boolean
    ): Flow<Result<PostLoginBag, ApiError>> {
        // Emits exactly one value: just the bag from a Success, or the repository's Failure passed
        // through unchanged. flowOn moves the repository call onto dispatcher.
        return flow {
            // An exception thrown here is caught below and emitted as a GenericError Failure, so
            // collectors never see it thrown. A null message becomes the text "null" through
            // toString.
            emit(
                when (val response = postLoginRepository.postLogin(
                    accessToken = accessToken,
                    tokenType = tokenType,
                    sessionId = sessionId,
                    shouldMergeBagOnPostLogin = shouldMergeBagOnPostLogin
                )) {
                    is Success -> Success(response.value.bag)
                    is Failure -> response
                }
            )
        }.catch { exception ->
            emit(
                Failure(
                    ApiError.GenericError(
                        message = exception.message.toString(),
                        cause = exception)
                )
            )
        }.flowOn(dispatcher).conflate()
    }
}
