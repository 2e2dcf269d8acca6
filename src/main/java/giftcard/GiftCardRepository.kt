package giftcard

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * Applies gift cards to the order and takes them off; each answers with the updated checkout.
 */
interface GiftCardRepository {
    fun addGiftCard(
        cardToken: String,
        pinToken: String,
        lastFourDigits: String,
        microserviceHeader: String?
    ): Flow<Result<Checkout, ApiError>>

    fun removeGiftCard(cardId: String, microserviceHeader: String?): Flow<Result<Checkout, ApiError>>
}
