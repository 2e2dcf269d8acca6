package afterpay

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Opens a pay-later session for the current checkout.
 */
interface AfterpayRepository {
    fun getAfterpayRedirectURLToken(microserviceHeader: String?): Flow<Result2<AfterpayUrlToken, ApiError>>
}
