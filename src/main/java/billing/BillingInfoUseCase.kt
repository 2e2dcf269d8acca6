package billing

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import kotlinx.coroutines.flow.Flow
import optimizely.OptimizelyClient
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class BillingInfoUseCase(
    private val billingInfoRepository: BillingInfoRepository,
    private val featureFlagHelper: OptimizelyClient
) {
    private val microserviceHeader: String?
        get() = if (featureFlagHelper.isEnabledLegacy) "microservice" else null

    /**
     * Pays with a card the customer already has (its payment id).
     */
    fun submitBillingInfo(paymentId: String): Flow<Result2<Checkout, ApiError>> =
        billingInfoRepository.sendPaymentCardId(paymentId, microserviceHeader)

    /**
     * Pays with a new card (its vault token), billed to the given address.
     */
    fun saveCardWithAddress(paymentCard: CheckoutCard, address: CheckoutAddress): Flow<Result2<Checkout, ApiError>> =
        billingInfoRepository.sendPaymentInfo(paymentCard, address, microserviceHeader)

    /**
     * Gives a card of the checkout a new expiry ("yyyy-MM"), confirmed with its CVV.
     */
    fun updateExpirationDate(cardId: String, cvv: String, expirationDate: String): Flow<Result2<Checkout, ApiError>> =
        billingInfoRepository.updateExpirationDate(cardId, cvv, expirationDate, microserviceHeader)
}
