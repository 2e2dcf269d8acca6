/*
 * Wraps a single token fetch in a cold Flow that runs on the given dispatcher, which is
 * Dispatchers.IO by default. A successful fetch is paired with the id token parsed from it, while
 * a failure result passes through unchanged.
 */
package barclays.session

import com.valvirex.velmedex.barclays.domain.session.model.BarclaysAccessToken
import com.valvirex.velmedex.barclays.domain.session.model.IdToken
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAccessTokenUseCase(
    private val getAccessTokenBarclaysRepository: BarclaysTokenSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The parsed id token may be null, and the pair is still emitted as a success.
     */
    private fun pairWithIdToken(accessToken: BarclaysAccessToken) =
        accessToken to getAccessTokenBarclaysRepository.parseIdToken(accessToken.idToken)

    /**
     * Each collection fetches again. Any exception from the fetch or the parsing becomes a Failure
     * holding Error.Unknown with the message text and code -1, and because flowOn comes after
     * catch, that handling also runs on the dispatcher.
     */
    fun execute(code: String, redirectUri: String, grantType: String, scope: String): Flow<Outcome<Pair<BarclaysAccessToken, IdToken?>, Error>> = flow {
        when (val result = getAccessTokenBarclaysRepository.fetchAccessToken(code, redirectUri, grantType, scope)) {
            is Success -> emit(Success(pairWithIdToken(result.value)))
            is Failure -> emit(result)
        }
    }.catch { emit(Failure(Error.Unknown(it.message.toString(), -1, it))) }.flowOn(dispatcher).distinctUntilChanged()
}
