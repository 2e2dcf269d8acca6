/*
 * Sends an add-to-cart request through the cart repository with brand-market and associate
 * headers, and adds an API-mode header when the legacy feature flag is on. Any exception thrown by
 * the repository flow is turned into a Failure value, so callers see errors as results rather than
 * exceptions.
 */
package checkout

import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import optimizely.OptimizelyClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class AddToCartUseCase(
    private val cartRepository: CartRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun addToCart(
        addToCartBody: AddToCartBody,
        brandMarket: String,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        // When the flag is off, apiMode stays null and the x-api-mode header is left out entirely
        // rather than sent empty.
        val apiMode = if (featureFlagHelper.isEnabledLegacy) "microservice" else null
        val headers = mutableMapOf<String, Any>(
            "X-BrandMarket" to brandMarket,
            "x-associate" to isAssociate
        )
        apiMode?.let { headers["x-api-mode"] = it }

        // catch only covers the repository flow above it, flowOn moves that upstream work onto the
        // dispatcher (IO by default), and cancellable checks for cancellation on each emission.
        return cartRepository.addToCart(addToCartBody, headers)
            .catch { e ->
                emit(Failure(ApiError.GenericError(e.message.toString(), -1, e)))
            }
            .flowOn(dispatcher)
            .cancellable()
    }
}
