/*
 * Adapts the non-suspending payment data source to the domain repository's flow API: each method
 * wraps one data-source call in a cold flow that emits its result once.
 */
package payment2

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaymentMethodsHeadlessRepository(
    private val paymentMethodsHeadlessDataSource: PaymentMethodsHeadlessDataSource
) : paymentdomain.PaymentMethodsHeadlessRepository {

    override fun deletePaymentMethod(
        externalCustomerId: String,
        vaultId: String
    ): Flow<Result2<Unit, ApiError>> = flow {
        emit(paymentMethodsHeadlessDataSource.deletePaymentMethod(externalCustomerId, vaultId))
    }

    override fun addPaymentCard(
        externalCustomerId: String,
        paymentCard: PaymentCard
    ): Flow<Result2<Unit, ApiError>> = flow {
        emit(paymentMethodsHeadlessDataSource.addPaymentCard(externalCustomerId, paymentCard))
    }

    override fun getPaymentMethods(externalCustomerId: String): Flow<Result2<List<PaymentMethod>, ApiError>> {
        return flow {
            emit(paymentMethodsHeadlessDataSource.getPaymentMethods(externalCustomerId))
        }
    }
}
