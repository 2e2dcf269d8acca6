/*
 * Sends the checkout's shipping info through ShippingInfoApi. Each call builds its headers from
 * the optional microservice value, and makeCall turns the Call into a Result.
 */
package remote

import app.auth.status.ShippingInfoDataSource
import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.ShippingInfoUPSBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class ShippingInfoRemoteDataSource(private val shippingInfoApi: ShippingInfoApi) : BaseApiCaller(), ShippingInfoDataSource {

    /**
     * A null value passes null as the first map, so no x-api-mode entry is added. A value such as
     * "microservice" becomes x-api-mode: microservice before LocaleProvider.mergeHeaders combines
     * it with an empty second map.
     */
    private fun headers(microserviceHeader: String?): Map<String, String> =
        LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())

    override fun submitShippingInfo(
        shippingInfo: CheckoutShippingInfoBody,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> =
        makeCall(shippingInfoApi.submitShippingInfo(shippingInfo, headers(microserviceHeader)))

    override fun submitShippingInfoUps(
        shippingInfo: ShippingInfoUPSBody,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError> =
        makeCall(shippingInfoApi.submitShippingInfoUps(shippingInfo, headers(microserviceHeader)))
}
