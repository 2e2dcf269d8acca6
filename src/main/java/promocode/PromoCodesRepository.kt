package promocode

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * Applies and removes promo codes at checkout; each answers with the updated checkout.
 */
interface PromoCodesRepository {
    fun addPromoCode(code: String, headers: Map<String, Any>): Flow<Result<Checkout, ApiError>>

    fun removePromoCode(code: String, headers: Map<String, Any>): Flow<Result<Checkout, ApiError>>
}
