/*
 * Picks one of the two payment-method repositories on each call by isHeadless. The headless
 * answers are reshaped so both paths emit the same result types. The customer id is used only on
 * the headless path.
 */
package paymentmethods

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import paymentdomain.PaymentMethodsHeadlessRepository
import paymentdomain.PaymentMethodsRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The account's saved payment methods, through the headless API (keyed by customer id) when its
 * flag is on, otherwise through the account API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PaymentMethodsUseCase(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentMethodsHeadlessRepository: PaymentMethodsHeadlessRepository,
) {

    /**
     * The account path ignores customerId.
     */
    fun getPaymentMethods(isHeadless: Boolean, customerId: String): Flow<Result2<List<PaymentMethod>, ApiError>> =
        if (isHeadless) {
            paymentMethodsHeadlessRepository.getPaymentMethods(customerId)
        } else {
            paymentMethodsRepository.getPaymentMethods()
        }

    /**
     * Emits the list left after the delete. The headless API answers a delete with no body, so
     * the list is fetched again after it succeeds.
     */
    fun deletePaymentMethod(
        isHeadless: Boolean,
        customerId: String,
        paymentMethodId: String,
    ): Flow<Result2<List<PaymentMethod>, ApiError>> =
        if (isHeadless) {
            // flatMapConcat runs the list fetch after each delete result, in order. The
            // paymentMethodId is what the headless repository takes as the vault id.
            paymentMethodsHeadlessRepository.deletePaymentMethod(customerId, paymentMethodId).flatMapConcat {
                // A Failure becomes a one-item flow with the same reason, so no fetch happens
                // after a failed delete.
                when (it) {
                    is Success -> paymentMethodsHeadlessRepository.getPaymentMethods(customerId)
                    is Failure -> flowOf(Failure(it.reason))
                }
            }
        } else {
            // The account API's delete already answers with the remaining list.
            paymentMethodsRepository.deletePaymentMethod(paymentMethodId)
        }

    fun savePaymentCard(
        isHeadless: Boolean,
        customerId: String,
        paymentCard: PaymentCard,
    ): Flow<Result2<Unit, ApiError>> =
        if (isHeadless) {
            // The headless add already answers with Unit.
            paymentMethodsHeadlessRepository.addPaymentCard(customerId, paymentCard)
        } else {
            // The account API answers with the list. A success is reduced to Unit so both paths
            // share one type, and a failure keeps its reason.
            paymentMethodsRepository.addPaymentCard(paymentCard).map {
                when (it) {
                    is Success -> Success(Unit)
                    is Failure -> Failure(it.reason)
                }
            }
        }
}
