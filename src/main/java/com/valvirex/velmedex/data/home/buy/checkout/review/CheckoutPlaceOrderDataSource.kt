/*
 * Declares one non-suspending call that places a checkout order and returns the raw response or an
 * ApiError inside Result2.
 */
package com.valvirex.velmedex.data.home.buy.checkout.review

import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * DataSource for Checkout Place Order
 */
interface CheckoutPlaceOrderDataSource {

    /**
     * isSyntheticOrder defaults to false, so callers may leave it out.
     */
    fun placeOrder(cvv: String?, orderDeviceId: String?, microserviceHeader: String?, isSyntheticOrder: Boolean = false): Result2<CheckoutPlaceOrderResponse, ApiError>

}
