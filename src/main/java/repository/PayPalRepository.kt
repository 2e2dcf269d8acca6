package repository

import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalToken
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/** Gets the token PayPal's checkout starts with, from the checkout service (V1) or the payments service (V2). */
interface PayPalRepository {
    fun getPayPalTokenV1(microserviceHeader: String?): Flow<Result2<PayPalToken, ApiError>>

    fun getPayPalTokenV2(brandName: String, microserviceHeader: String?): Flow<Result2<PayPalToken, ApiError>>
}
