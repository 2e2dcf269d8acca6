/*
 * Declares one non-suspending call that takes an optional header string and returns either a
 * CheckoutResponse or an ApiError.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface CheckoutDataSource {
    fun getCheckoutInformation(microserviceHeader: String?): Result<CheckoutResponse, ApiError>
}
