package com.valvirex.velmedex.domain.home.buy.checkout

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * The checkout of the current bag on the checkout service.
 */
interface CheckoutRepository {
    fun getCheckoutInformation(microserviceHeader: String?): Flow<Result<Checkout, ApiError>>
}
