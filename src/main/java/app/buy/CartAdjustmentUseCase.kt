/*
 * Adds or removes an adjustment code on the cart through the cart repository. The code is
 * URL-encoded, and request headers are built from the associate flag and a feature flag. Both
 * calls share one header builder and one pipeline, which adapts the response, runs upstream on the
 * dispatcher and conflates.
 */
package app.buy

import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import app.core.UrlParamHelpers
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import adapter.adaptResponse

class CartAdjustmentUseCase(
    private val cartRepository: CartRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun addAdjustmentToCart(
        code: String,
        isAssociate: Boolean
    ): Flow<Result2<CartData, ApiError>> {
        // The code is encoded before it reaches the repository, so callers must pass it raw rather
        // than pre-encoded.
        return cartRepository.addAdjustmentToCart(
            UrlParamHelpers.encode(code),
            buildCartHeaders(isAssociate)
        ).mapCartResult()
    }

    fun removeAdjustmentFromCart(
        code: String,
        isAssociate: Boolean
    ): Flow<Result2<CartData, ApiError>> {
        return cartRepository.deleteAdjustmentInCart(
            UrlParamHelpers.encode(code),
            buildCartHeaders(isAssociate)
        ).mapCartResult()
    }

    private fun buildCartHeaders(isAssociate: Boolean): Map<String, Any> {
        val headers = mutableMapOf<String, Any>()
        // x-associate is always sent, whether true or false, while x-api-mode is added only when
        // getApiMode returns a value.
        headers["x-associate"] = isAssociate
        val apiMode = getApiMode()
        if (apiMode != null) {
            headers["x-api-mode"] = apiMode
        }
        return headers
    }

    private fun getApiMode(): String? {
        // With the legacy flag on, the headers carry x-api-mode=microservice. With it off, the
        // header is left out entirely rather than sent empty.
        return if (featureFlagHelper.isEnabledLegacy) {
            "microservice"
        } else {
            null
        }
    }

    private fun Flow<Result2<CartData, ApiError>>.mapCartResult(): Flow<Result2<CartData, ApiError>> {
        return this.adaptResponse()
            .flowOn(dispatcher)
            .conflate()
    }
}
