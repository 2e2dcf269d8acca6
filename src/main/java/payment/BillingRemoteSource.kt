/*
 * Adapts BillingApi to BillingInfoDataSource. Each method builds the headers, starts the matching
 * Retrofit call and hands it to makeCall, whose Result2 carries the CheckoutResponse or an
 * ApiError.
 */
package payment

import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoDataSource
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingCardIdBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class BillingRemoteSource(private val billingApi: BillingApi) : BaseApiCaller(), BillingInfoDataSource {

    /**
     * When microserviceHeader is null, null goes to mergeHeaders in place of the x-api-mode map;
     * otherwise the map is {"x-api-mode": microserviceHeader}. The headers are built fresh on
     * every call.
     */
    private fun headers(microserviceHeader: String?): Map<String, String> =
        LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())

    override fun sendPaymentCardId(cardIdBody: CheckoutBillingCardIdBody, microserviceHeader: String?): Result2<CheckoutResponse, ApiError> =
        makeCall(billingApi.sendPaymentCardId(cardIdBody, headers(microserviceHeader)))

    override fun sendPaymentInfo(billingInfo: CheckoutBillingInfoBody, microserviceHeader: String?): Result2<CheckoutResponse, ApiError> =
        makeCall(billingApi.sendPaymentInfo(billingInfo, headers(microserviceHeader)))

    /**
     * The data-source name differs from the API's: this method sends the body to the PUT
     * billing-info/card endpoint.
     */
    override fun updateCardExpirationDate(
        checkoutUpdateCardBody: CheckoutUpdateCardBody,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> =
        makeCall(billingApi.updateCard(checkoutUpdateCardBody, headers(microserviceHeader)))
}
