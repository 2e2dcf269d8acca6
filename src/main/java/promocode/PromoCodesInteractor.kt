package promocode

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.Flow
import optimizely.OptimizelyClient
import result.ApiError

/**
 * Promo codes at checkout. Like the cart calls, each request sends "x-associate" and, while the
 * legacy flag is on, "x-api-mode: microservice".
 */
class PromoCodesInteractor(
    private val promoCodesRepository: PromoCodesRepository,
    private val featureFlagHelper: OptimizelyClient
) {
    fun addPromoCode(code: String, isAssociate: Boolean): Flow<Result<Checkout, ApiError>> =
        promoCodesRepository.addPromoCode(code, headers(isAssociate))

    fun removePromoCode(code: String, isAssociate: Boolean): Flow<Result<Checkout, ApiError>> =
        promoCodesRepository.removePromoCode(code, headers(isAssociate))

    private fun headers(isAssociate: Boolean): Map<String, Any> {
        val headers = mutableMapOf<String, Any>("x-associate" to isAssociate)
        if (featureFlagHelper.isEnabledLegacy) headers["x-api-mode"] = "microservice"
        return headers
    }
}
