/*
 * Sends both draft-order requests through BaseApiCaller.makeCall, using one shared header builder,
 * and returns the checkout response or an ApiError.
 */
package checkout

import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.DraftOrderDataSource
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class DraftOrderRemoteSource(private val draftOrderApi: DraftOrderApi) : BaseApiCaller(), DraftOrderDataSource {

    /**
     * null gives mergeHeaders a null map; any other value gives the single x-api-mode entry. The
     * second argument is always empty, so no extra headers are added here.
     */
    private fun headers(microserviceHeader: String?): Map<String, String> =
        LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())

    /**
     * The body goes out unchanged; only the headers are built here.
     */
    override fun createAfterpayDraftOrder(afterpayDraftOrder: AfterpayDraftOrder, microserviceHeader: String?): Result<CheckoutResponse, ApiError> =
        makeCall(draftOrderApi.createAfterpayDraftOrder(afterpayDraftOrder, headers(microserviceHeader)))

    /**
     * Uses the same header rule as the Afterpay call, so a given flag state sends the same
     * x-api-mode on both.
     */
    override fun createPayPalDraftOrder(payPalDraftOrder: PayPalDraftOrder, microserviceHeader: String?): Result<CheckoutResponse, ApiError> =
        makeCall(draftOrderApi.createPayPalDraftOrder(payPalDraftOrder, headers(microserviceHeader)))
}
