/*
 * Adds and removes checkout promo codes: each method builds a Retrofit call from
 * CheckoutPromoCodesService and returns whatever the inherited makeCall yields for it. Headers
 * arrive already built by the caller and pass through unchanged.
 */
package com.valvirex.velmedex.framework.home.buy.payment

import androidx.annotation.Keep
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.data.home.buy.checkout.payment.promo.CheckoutPromoCodesDataSource
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class CheckoutPromoCodesDataSourceImpl(
    private val checkoutPromoCodesService: CheckoutPromoCodesService
) : BaseApiCaller(), CheckoutPromoCodesDataSource {

    override fun addPromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result2<CheckoutResponse, ApiError> {
        // Adding sends the code inside a PromoCodeBody request body.
        return makeCall(
            checkoutPromoCodesService.addPromoCode(PromoCodeBody(code), headers)
        )
    }

    override fun removePromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result2<CheckoutResponse, ApiError> {
        // Removal carries the code in the URL path rather than a body, so it is passed bare and
        // not wrapped.
        return makeCall(checkoutPromoCodesService.removePromoCode(code, headers))
    }

    @Keep
    data class PromoCodeBody(val code: String)
}
