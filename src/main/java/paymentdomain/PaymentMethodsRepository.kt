/*
 * Declares the account API's payment-method calls; none of them takes a customer id.
 */
package paymentdomain

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The saved payment methods of the signed-in shopper (account payment screen).
 */
interface PaymentMethodsRepository {

    /**
     * Unlike the headless add, success here carries the whole list of payment methods.
     */
    fun addPaymentCard(paymentCard: PaymentCard): Flow<Result2<List<PaymentMethod>, ApiError>>

    fun getPaymentMethods(): Flow<Result2<List<PaymentMethod>, ApiError>>

    /**
     * Success carries the list left after the delete.
     */
    fun deletePaymentMethod(paymentMethodId: String): Flow<Result2<List<PaymentMethod>, ApiError>>
}
