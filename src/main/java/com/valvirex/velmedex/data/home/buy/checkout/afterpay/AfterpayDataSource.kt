/*
 * Declares a plain, non-suspending call that yields an AfterpayUrlToken or an ApiError, wrapped in
 * Result2, taking an optional microservice header.
 */
package com.valvirex.velmedex.data.home.buy.checkout.afterpay

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface AfterpayDataSource {
    fun getAfterpayRedirectUrlToken(microserviceHeader: String?): Result2<AfterpayUrlToken, ApiError>
}
