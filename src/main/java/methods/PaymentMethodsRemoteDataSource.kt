/*
 * Loads, deletes and adds the shopper's saved payment methods through PaymentMethodsApi. Each call
 * runs through BaseApiCaller.makeCall and returns a Result of the updated method list or an
 * ApiError.
 */
package methods

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import payment.methods.PaymentMethodsDataSource
import payment3.PaymentCardMapper
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PaymentMethodsRemoteDataSource(
    private val paymentMethodsApi: PaymentMethodsApi,
    private val paymentCardMapper: PaymentCardMapper,
) : BaseApiCaller(), PaymentMethodsDataSource {

    override fun getPaymentMethods(): Result2<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsApi.getPaymentMethods())

    override fun deletePaymentMethod(paymentMethodId: String): Result2<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsApi.deletePaymentMethod(paymentMethodId))

    /**
     * The domain card is converted to the request body before the call, and the response is the
     * list after the addition.
     */
    override fun addPaymentCard(paymentCard: PaymentCard): Result2<List<PaymentMethod>, ApiError> =
        makeCall(paymentMethodsApi.addPaymentMethod(paymentCardMapper.toRequestBody(paymentCard)))
}
