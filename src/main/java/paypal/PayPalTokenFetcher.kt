/*
 * Builds a flow for a PayPal token from the repository and adapts it into a success-or-error
 * result. Upstream work runs on the given dispatcher, which defaults to IO, and consecutive equal
 * results are dropped.
 */
package paypal

import adapter.adaptResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalToken
import optimizely.OptimizelyClient
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import repository.PayPalRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Fetches a PayPal token, choosing the API version and the request type from feature flags.
 */
class PayPalTokenFetcher(
    private val payPalRepository: PayPalRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun fetchPayPalToken(brandName: String): Flow<Result2<PayPalToken, ApiError>> {
        // With the legacy flag on, the request type is "microservice"; otherwise null is passed to
        // either repository call.
        val requestType = if (featureFlagHelper.isEnabledLegacy) "microservice" else null
        // An initialized flag client selects the V2 call, which takes the brand name; an
        // uninitialized one uses V1, which does not.
        return if (featureFlagHelper.isInitialized) {
            payPalRepository.getPayPalTokenV2(brandName, requestType).adaptResponse()
                .flowOn(dispatcher)
                .distinctUntilChanged()
        } else {
            payPalRepository.getPayPalTokenV1(requestType).adaptResponse()
                .flowOn(dispatcher)
                .distinctUntilChanged()
        }
    }
}
