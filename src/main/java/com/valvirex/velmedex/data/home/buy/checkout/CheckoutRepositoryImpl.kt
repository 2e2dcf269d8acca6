/*
 * Wraps the checkout data source in a cold Flow for the domain layer: each collection calls the
 * data source once, converts a successful CheckoutResponse to a Checkout through the injected
 * mapper, and emits exactly one Result.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import cart.CartStore as CheckoutResponseMapperImpl
import com.valvirex.velmedex.domain.home.buy.checkout.CheckoutRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class CheckoutRepositoryImpl(
    private val checkoutDataSource: CheckoutDataSource,
    private val checkoutDataMapper: CheckoutResponseMapperImpl
) : CheckoutRepository {

    override fun getCheckoutInformation(
        microserviceHeader: String?
    ): Flow<Result<Checkout, ApiError>> = flow {
        // A Failure is emitted as is, so the mapper is never invoked on the error path and the
        // ApiError reaches the collector unchanged.
        emit(
            when (val checkoutInformation = checkoutDataSource.getCheckoutInformation(microserviceHeader)) {
                is Success -> Success(checkoutDataMapper.map(checkoutInformation.value))
                is Failure -> checkoutInformation
            }
        )
    }
}
