/*
 * Exposes the PayPal data source through the PayPalRepository interface as cold Flows, one per
 * token API version. Each Flow calls the data source once per collection and emits exactly one
 * value. A successful version-specific response is converted by PayPalConfigProvider into the
 * shared PayPalToken, and a failure is re-emitted unchanged.
 */
package com.valvirex.velmedex.data.home.buy.checkout.review

import com.valvirex.velmedex.data.home.buy.checkout.paypal.PayPalDataSource
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalToken
import paypal.PayPalConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import repository.PayPalRepository

/**
 * Implementation of PayPal Repository
 */
class PayPalRepositoryImpl(
    private val service: PayPalDataSource,
    private val mapper: PayPalConfigProvider
) : PayPalRepository {

    override fun getPayPalTokenV1(microserviceHeader: String?): Flow<Result2<PayPalToken, ApiError>> {
        return flow {
            // The request is made only when the Flow is collected, and each new collection repeats
            // it.
            val payPalTokenV1 = service.getPayPalTokenV1(microserviceHeader)

            emit(
                when (payPalTokenV1) {
                    is Success ->
                        Success(mapper.toPayPalTokenV1(payPalTokenV1.value))
                    is Failure ->
                        payPalTokenV1
                }
            )
        }
    }

    override fun getPayPalTokenV2(brandName: String, microserviceHeader: String?): Flow<Result2<PayPalToken, ApiError>> {
        return flow {
            val payPalTokenV2 = service.getPayPalTokenV2(brandName, microserviceHeader)

            // Both versions end up as the same PayPalToken type, so collectors handle V1 and V2
            // results alike.
            emit(
                when (payPalTokenV2) {
                    is Success ->
                        Success(mapper.toPayPalTokenV2(payPalTokenV2.value))

                    is Failure ->
                        payPalTokenV2
                }
            )
        }
    }
}
