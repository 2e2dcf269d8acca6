/*
 * Declares the call that saves a gift message and returns the raw CheckoutResponse or an ApiError
 * inside Result2, with an optional microservice header.
 */
package com.valvirex.velmedex.data.home.buy.checkout.delivery.gift

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface GiftMessageDataSource {
    fun saveGiftMessage(message: String, microserviceHeader: String?): Result2<CheckoutResponse, ApiError>
}
