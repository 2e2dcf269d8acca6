/*
 * Requests an Afterpay redirect URL token through AfterpayService, building the request headers
 * first. The Retrofit call is handed to makeCall, inherited from BaseApiCaller, which yields the
 * Result of AfterpayUrlToken or ApiError.
 */
package checkout.afterpay

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.afterpay.AfterpayDataSource
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class AfterpayDataSourceImpl(private val afterpayService: AfterpayService) : BaseApiCaller(),
    AfterpayDataSource {

    override fun getAfterpayRedirectUrlToken(microserviceHeader: String?): Result<AfterpayUrlToken, ApiError> {
        return makeCall(
            afterpayService.requestRedirectUrlToken(
                LocaleProvider.mergeHeaders(
                    microserviceHeader?.let {
                        // A non-null microserviceHeader becomes the x-api-mode entry; when it is
                        // null, mergeHeaders receives null alongside the empty map.
                        mapOf("x-api-mode" to microserviceHeader)
                    },
                    emptyMap()
                )
            )
        )
    }
}
