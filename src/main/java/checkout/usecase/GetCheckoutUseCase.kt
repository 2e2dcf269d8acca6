package checkout.usecase

import com.valvirex.velmedex.domain.home.buy.checkout.CheckoutRepository
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class GetCheckoutUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The checkout of the current bag. The legacy flag is read on every call: "microservice" goes as
     * x-api-mode when it is on, no header when it is off.
     */
    fun getCheckout(): Flow<Result<Checkout, ApiError>> =
        checkoutRepository
            .getCheckoutInformation(if (featureFlagHelper.isEnabledLegacy) "microservice" else null)
            .flowOn(dispatcher)
}
