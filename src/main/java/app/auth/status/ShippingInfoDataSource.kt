/*
 * Declares the blocking calls the shipping repository makes, one per request body type. Each
 * returns a Result2 holding either the raw CheckoutResponse or an ApiError.
 */
package app.auth.status

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingInfoBody
import com.valvirex.velmedex.data.home.buy.checkout.model.ups.ShippingInfoUPSBody

interface ShippingInfoDataSource {

        fun submitShippingInfo(
            shippingInfo: CheckoutShippingInfoBody,
            microserviceHeader: String?
        ): Result2<CheckoutResponse, ApiError>

    /**
     * Mirrors submitShippingInfo but takes the UPS body. The header may be null.
     */
    fun submitShippingInfoUps(
        shippingInfo: ShippingInfoUPSBody,
        microserviceHeader: String?
    ): Result2<CheckoutResponse, ApiError>
}
