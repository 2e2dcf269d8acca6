/*
 * Declares the order-placing call; its Flow yields either the placed order or an ApiError. The
 * Result2 alias keeps this Result apart from Kotlin's built-in kotlin.Result.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.review

import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Places the order of the current checkout.
 */
interface CheckoutPlaceOrderRepository {
    /**
     * A default declared on an interface binds every implementation, since Kotlin overrides cannot
     * restate it. Callers that leave out isSyntheticOrder send false.
     */
    fun placeOrder(
        cvv: String?,
        orderDeviceId: String?,
        microserviceHeader: String?,
        isSyntheticOrder: Boolean = false
    ): Flow<Result2<CheckoutPlaceOrder, ApiError>>
}
