package app.wallet.sso

import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Provides flows for fetching the SSO redirect URL and the subscription options of an account.
 */
class SsoFlowProvider(
    private val repository: SubscriptionOptionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns a Flow emitting the SSO redirect URL as String for the requested [accountId]
     * for ADD_EXTERNAL_ACCOUNT flow.
     */
    fun ssoUrlFlowFor(accountId: String): Flow<Result2<String, Error>> =  ssoUrlFlow(accountId, SsoActivityType.ADD_EXTERNAL_ACCOUNT)

    /**
     * Returns a Flow emitting the SSO redirect URL as String for the requested [accountId]
     * and [activityType] (e.g. ADD_EXTERNAL_ACCOUNT).
     */
    private fun ssoUrlFlow(
        accountId: String,
        activityType: SsoActivityType
    ): Flow<Result2<String, Error>> = flow {
        // Runs on the injected dispatcher (IO by default) through flowOn. Anything thrown here,
        // including while reading data.ssoRedirectUrl, is emitted as Error.Unknown with code -1; a
        // null exception message becomes the text "null".
        when (val result = repository.getSsoUrl(accountId, activityType)) {
            is Success -> emit(Success(result.value.data.ssoRedirectUrl))
            is Failure -> emit(result)
        }
    }
        .catch { e ->
            emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
        }
        .flowOn(dispatcher)
        .distinctUntilChanged()

    /**
     * Returns a Flow emitting the subscription options for the requested [accountId]
     * */
    fun subscriptionOptionsFlow(accountId : String): Flow<Result2<SubscriptionOptionsResponse, Error>> = flow {
        // Success is rewrapped around the same response and Failure passes through as is; a thrown
        // exception becomes Error.Unknown with code -1, as in ssoUrlFlow.
        when (val result = repository.getSubscriptionOptions(accountId)) {
            is Success -> emit(Success(result.value))
            is Failure -> emit(result)
        }
    }
        .catch { e ->
            emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
        }
        .flowOn(dispatcher)
        .distinctUntilChanged()
}
