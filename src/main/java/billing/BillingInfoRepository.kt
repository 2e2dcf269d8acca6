/*
 * Defines the contract for changing the checkout's payment. Each call takes an optional header
 * value and emits, as a Flow, either the updated Checkout or an ApiError.
 */
package billing

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutCard
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The payment of the current checkout; every change answers with the whole checkout.
 */
interface BillingInfoRepository {
    /**
     * Chooses a card the customer has already saved, by its id, as the payment.
     */
    fun sendPaymentCardId(cardId: String, microserviceHeader: String?): Flow<Result2<Checkout, ApiError>>

    fun sendPaymentInfo(
        checkoutCard: CheckoutCard,
        address: CheckoutAddress,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>>

    /**
     * The cvv confirms the card while its expiry is being changed.
     */
    fun updateExpirationDate(
        cardId: String,
        cvv: String,
        expirationDate: String,
        microserviceHeader: String?
    ): Flow<Result2<Checkout, ApiError>>
}
