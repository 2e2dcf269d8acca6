/*
 * Sends PayPal and Afterpay draft orders through DraftOrderRepository and moves the upstream work
 * onto a background dispatcher. Both entry points pass the same header value, which is worked out
 * again on every call.
 */
package checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import repository.DraftOrderRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Creates the draft order that makes an approved PayPal or pay-later checkout the payment; the
 * legacy flag, read on every call, sends "microservice" as x-api-mode.
 */
class CheckoutSessionStore(
    private val draftOrderRepository: DraftOrderRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * This is a getter rather than a stored value, so a change to the flag applies to the next
     * call without a new instance.
     */
    private val microserviceHeader: String?
        get() = if (featureFlagHelper.isEnabledLegacy) "microservice" else null

    /**
     * flowOn runs the repository's upstream work on dispatcher, IO by default, while the collector
     * stays in its own context.
     */
    fun execute(afterpayDraftOrder: AfterpayDraftOrder): Flow<Result<Checkout, ApiError>> =
        draftOrderRepository.createAfterpayDraftOrder(afterpayDraftOrder, microserviceHeader).flowOn(dispatcher)

    /**
     * As an operator, this is called as store(payPalDraftOrder); the Afterpay path uses execute
     * instead.
     */
    operator fun invoke(payPalDraftOrder: PayPalDraftOrder): Flow<Result<Checkout, ApiError>> =
        draftOrderRepository.createPayPalDraftOrder(payPalDraftOrder, microserviceHeader).flowOn(dispatcher)
}
