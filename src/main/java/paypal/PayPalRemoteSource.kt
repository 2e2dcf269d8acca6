/*
 * Adapts PayPalApi to PayPalDataSource the same way for both token versions. It builds the
 * headers, starts the Retrofit call, and lets makeCall return a Result2 of the response or an
 * ApiError.
 */
package paypal

import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.paypal.PayPalDataSource
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV1
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV2
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PayPalRemoteSource(private val payPalApi: PayPalApi) : BaseApiCaller(), PayPalDataSource {

    /**
     * A null microserviceHeader passes null to mergeHeaders, so this class adds no x-api-mode
     * entry.
     */
    private fun headers(microserviceHeader: String?): Map<String, String> =
        LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())

    override fun getPayPalTokenV1(microserviceHeader: String?): Result2<PayPalResponseV1, ApiError> =
        makeCall(payPalApi.getPayPalTokenV1(headers(microserviceHeader)))

    /**
     * The brandName goes to the v2 call as the brand query parameter.
     */
    override fun getPayPalTokenV2(brandName: String, microserviceHeader: String?): Result2<PayPalResponseV2, ApiError> =
        makeCall(payPalApi.getPayPalTokenV2(brandName, headers(microserviceHeader)))
}
