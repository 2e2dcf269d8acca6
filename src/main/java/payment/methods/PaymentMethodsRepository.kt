/*
 * Adapts the synchronous payment methods data source to the domain repository interface by
 * wrapping each call in a cold Flow. Nothing runs until a collector subscribes; then the data
 * source is called once in the collector's coroutine and its single result, success or error, is
 * emitted.
 */
package payment.methods

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PaymentMethodsRepository(
    private val paymentMethodsDataSource: PaymentMethodsDataSource
) : paymentdomain.PaymentMethodsRepository {

    /**
     * Each new collection repeats the call, so collecting this flow twice adds the card twice.
     */
    override fun addPaymentCard(paymentCard: PaymentCard): Flow<Result2<List<PaymentMethod>, ApiError>> = flow {
        emit(paymentMethodsDataSource.addPaymentCard(paymentCard))
    }

    override fun getPaymentMethods(): Flow<Result2<List<PaymentMethod>, ApiError>> = flow {
        emit(paymentMethodsDataSource.getPaymentMethods())
    }

    override fun deletePaymentMethod(paymentMethodId: String): Flow<Result2<List<PaymentMethod>, ApiError>> = flow {
        emit(paymentMethodsDataSource.deletePaymentMethod(paymentMethodId))
    }

}
