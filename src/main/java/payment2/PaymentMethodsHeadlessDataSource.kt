/*
 * Non-suspending contract for deleting, adding and listing a customer's payment methods; every
 * call returns a Result2 typed by its success value and ApiError.
 */
package payment2

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface PaymentMethodsHeadlessDataSource {

    fun deletePaymentMethod(externalCustomerId: String, vaultId: String): Result2<Unit, ApiError>

    fun addPaymentCard(externalCustomerId: String, paymentCard: PaymentCard): Result2<Unit, ApiError>

    fun getPaymentMethods(externalCustomerId: String): Result2<List<PaymentMethod>, ApiError>
}
