/*
 * Both calls take an optional microservice header value and answer, as a flow, with the updated
 * checkout or an ApiError.
 */
package repository

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/** Makes an approved PayPal or pay-later checkout the payment of the current checkout. */
interface DraftOrderRepository {
    /**
     * The two methods differ only in the type of draft order they take.
     */
    fun createAfterpayDraftOrder(afterpayDraftOrder: AfterpayDraftOrder, microserviceHeader: String?): Flow<Result<Checkout, ApiError>>

    fun createPayPalDraftOrder(draftOrder: PayPalDraftOrder, microserviceHeader: String?): Flow<Result<Checkout, ApiError>>
}
