/*
 * Builds cold flows that fetch a single sign-on URL for an account and map it into a UrlModel.
 * Both public methods share fetchSsoUrlFlow and differ only in the activity type they pass. The
 * flow checks for a saved access token before calling the repository, and it turns thrown
 * exceptions into a Failure for collectors.
 */
package app.sso.payment

import barclays.session.AccessTokensRepository
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapper.SsoResponseMapper

class SsoLinkUseCase(
    private val paymentOptionsRepository: PaymentOptionsRepository,
    private val saveTokensRepository: AccessTokensRepository,
    private val ssoResponseMapper: SsoResponseMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private fun fetchSsoUrlFlow(accountId: String, activityType: SsoActivityType): Flow<Result2<UrlModel, Error>> = flow {
        // Without a stored token the repository is never called: a Failure is emitted and
        // return@flow ends the flow.
        if (saveTokensRepository.getAccessToken() == null) {
            emit(Failure(Error.Unknown("No access token saved")))
            return@flow
        }

        // Only a Success is mapped, with the activity type also given to the mapper; repository
        // failures pass through unchanged.
        when (val result = paymentOptionsRepository.fetchSsoUrl(accountId, activityType)) {
            is Success -> emit(Success(ssoResponseMapper.map(result.value, activityType)))
            is Failure -> emit(result)
        }
    }.catch { e ->
        emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
    }.flowOn(dispatcher).buffer()

    fun addExternalAccount(accountId: String): Flow<Result2<UrlModel, Error>> =
        fetchSsoUrlFlow(accountId, SsoActivityType.ADD_EXTERNAL_ACCOUNT)

    fun manageExternalAccount(accountId: String): Flow<Result2<UrlModel, Error>> =
        fetchSsoUrlFlow(accountId, SsoActivityType.MANAGE_EXTERNAL_ACCOUNT)
}
