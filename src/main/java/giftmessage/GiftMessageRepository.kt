package giftmessage

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * Saves the order's gift message; answers with the updated checkout.
 */
interface GiftMessageRepository {
    fun saveGiftMessage(message: String, microserviceHeader: String?): Flow<Result<Checkout, ApiError>>
}
