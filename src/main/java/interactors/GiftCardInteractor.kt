package interactors

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * The gift cards of the current checkout; each call answers with the updated checkout.
 */
interface GiftCardInteractor {
    fun applyGiftCard(cardToken: String, pinToken: String, lastFour: String): Flow<Result<Checkout, ApiError>>

    fun checkBalance(id: String): Flow<Result<Checkout, ApiError>>

    fun removeGiftCard(cardId: String): Flow<Result<Checkout, ApiError>>
}
