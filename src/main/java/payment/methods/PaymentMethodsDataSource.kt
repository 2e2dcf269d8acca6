/*
 * Synchronous contract for reading, deleting and adding payment methods; each call returns either
 * the resulting list of payment methods or an ApiError, wrapped in the aliased Result2 type.
 */
package payment.methods

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface PaymentMethodsDataSource {

    fun getPaymentMethods(): Result2<List<PaymentMethod>, ApiError>

    fun deletePaymentMethod(paymentMethodId: String): Result2<List<PaymentMethod>, ApiError>

    fun addPaymentCard(paymentCard: PaymentCard): Result2<List<PaymentMethod>, ApiError>

}
