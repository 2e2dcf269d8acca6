package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import result.ApiError
import result.Result

interface CheckoutDataSource {
    /**
     * Returns the raw response; the repository maps it to the domain model.
     */
    fun getCheckoutInformation(microserviceHeader: String?): Result<CheckoutResponse, ApiError>
}
