/*
 * Adapts CheckoutPlaceOrderApi to CheckoutPlaceOrderDataSource. The arguments become a
 * PlaceOrderBody, the headers are built, and makeCall returns a Result2 of the place-order
 * response or an ApiError.
 */
package placeorder

import androidx.annotation.Keep
import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class CheckoutPlaceOrderRemoteSource(private val checkoutPlaceOrderApi: CheckoutPlaceOrderApi) : BaseApiCaller(),
    CheckoutPlaceOrderDataSource {

    override fun placeOrder(
        cvv: String?,
        orderDeviceId: String?,
        microserviceHeader: String?,
        isSyntheticOrder: Boolean
    ): Result2<CheckoutPlaceOrderResponse, ApiError> {
        // A null microserviceHeader adds no x-api-mode entry.
        val headers = LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())
        return makeCall(checkoutPlaceOrderApi.placeOrder(PlaceOrderBody(cvv, orderDeviceId, isSyntheticOrder), headers))
    }

    @Keep
    data class PlaceOrderBody(val cvv: String?, val orderDeviceId: String?, val isSyntheticOrder: Boolean)
}
