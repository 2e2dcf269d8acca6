/*
 * Declares synchronous add and remove promo code calls. Each takes the code plus a header map and
 * returns either the raw checkout response or an ApiError.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment.promo

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface CheckoutPromoCodesDataSource {
    fun addPromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result2<CheckoutResponse, ApiError>

    fun removePromoCode(
        code: String,
        headers: Map<String, Any>
    ): Result2<CheckoutResponse, ApiError>
}
