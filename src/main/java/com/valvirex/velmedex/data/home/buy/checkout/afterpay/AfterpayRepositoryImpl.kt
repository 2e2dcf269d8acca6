/*
 * Adapts the Afterpay data source to the repository contract by wrapping its single synchronous
 * result in a cold Flow.
 */
package com.valvirex.velmedex.data.home.buy.checkout.afterpay

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import afterpay.AfterpayRepository

class AfterpayRepositoryImpl(
    private val afterpayDataSource: AfterpayDataSource
) : AfterpayRepository {

    /**
     * Nothing runs until the flow is collected. Each collection calls the data source again and
     * emits exactly one Result2, passing success or failure through unchanged, while any thrown
     * exception propagates to the collector.
     */
    override fun getAfterpayRedirectURLToken(microserviceHeader: String?): Flow<Result2<AfterpayUrlToken, ApiError>> = flow {
        emit(
            afterpayDataSource.getAfterpayRedirectUrlToken(microserviceHeader)
        )
    }
}
