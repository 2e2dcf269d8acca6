package placeorder

import com.valvirex.velmedex.domain.home.buy.checkout.review.CheckoutPlaceOrderRepository
import optimizely.OptimizelyClient

/**
 * Places the order of the current checkout; with the legacy flag on the request goes to the
 * microservice (x-api-mode).
 */
class CheckoutPlaceOrderUseCase(
    private val checkoutPlaceOrderRepository: CheckoutPlaceOrderRepository,
    private val featureFlagHelper: OptimizelyClient,
) {
    private val microserviceHeader: String?
        get() = if (featureFlagHelper.isEnabledLegacy) "microservice" else null

    fun placeOrder(cvv: String?, orderDeviceId: String?, isSyntheticOrder: Boolean = false) =
        checkoutPlaceOrderRepository.placeOrder(cvv, orderDeviceId, microserviceHeader, isSyntheticOrder)
}
