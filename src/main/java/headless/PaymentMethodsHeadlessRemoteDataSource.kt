/*
 * Wraps each headless API call in BaseApiCaller's helpers, which hand back a Result of data or
 * ApiError. PaymentMapper turns the outgoing card into the request body and each incoming response
 * into a domain PaymentMethod.
 */
package headless

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import payment2.PaymentMethodsHeadlessDataSource
import payment4.PaymentMapper
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PaymentMethodsHeadlessRemoteDataSource(
    private val paymentMethodsHeadlessApi: PaymentMethodsHeadlessApi,
    private val paymentMapper: PaymentMapper,
) : BaseApiCaller(), PaymentMethodsHeadlessDataSource {

    override fun deletePaymentMethod(externalCustomerId: String, vaultId: String): Result2<Unit, ApiError> =
        makeCall(paymentMethodsHeadlessApi.deletePaymentMethod(externalCustomerId, vaultId))

    /**
     * The domain card is turned into the request body before the Call is built.
     */
    override fun addPaymentCard(externalCustomerId: String, paymentCard: PaymentCard): Result2<Unit, ApiError> =
        makeCall(paymentMethodsHeadlessApi.addPaymentCard(externalCustomerId, paymentMapper.toPaymentCardRequestBody(paymentCard)))

    /**
     * The transform maps every PaymentMethodResponse in the list to a PaymentMethod, keeping their
     * order.
     */
    override fun getPaymentMethods(externalCustomerId: String): Result2<List<PaymentMethod>, ApiError> =
        makeCallWithTransformation(paymentMethodsHeadlessApi.getPaymentMethods(externalCustomerId)) { methods ->
            methods.map(paymentMapper::toPaymentMethod)
        }
}
