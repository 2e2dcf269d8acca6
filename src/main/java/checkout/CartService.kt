/*
 * Sends cart changes through the cart repository: reward points, quantities, moves between the bag
 * and the saved list, and convertDralatixToShip. Every repository call gets its headers from
 * buildHeaders, which always carries the associate flag and carries the API mode only when the
 * legacy flag is on. Every returned flow turns upstream exceptions into GenericError failures with
 * code -1 and runs on the injected dispatcher.
 */
package checkout

import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.buy.model.OperationBody
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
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

class CartService(
    private val cartRepository: CartRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Set through setConversionListItems. It starts as a default-constructed ConversionListItems,
     * and each call replaces it wholesale instead of merging.
     */
    private var conversionListItems: ConversionListItems = ConversionListItems()

    /**
     * Returns null when the flag is off, so buildHeaders omits x-api-mode instead of sending an
     * empty value.
     */
    private fun getApiMode(): String? {
        return if (featureFlagHelper.isEnabledLegacy) "microservice" else null
    }

    /**
     * A new map is built on every call, so headers from one request never carry over into another.
     */
    private fun buildHeaders(isAssociate: Boolean): Map<String, Any> {
        val headers = mutableMapOf<String, Any>("x-associate" to isAssociate)
        getApiMode()?.let { headers["x-api-mode"] = it }
        return headers
    }

    /**
     * Wraps a failure as the exception message, code -1 and the cause; a null message becomes the
     * text "null" through toString. flowOn only affects the operators above it, so the repository
     * work runs on the dispatcher while collection stays in the caller's context.
     */
    private fun wrapCartResult(
        flow: Flow<Result<CartData, ApiError>>
    ): Flow<Result<CartData, ApiError>> {
        return flow
            .catch { e ->
                emit(Failure(ApiError.GenericError(e.message.toString(), -1, e)))
            }
            .flowOn(dispatcher)
            .cancellable()
    }

    fun applyPoints(
        pointsCartBody: PointsCartBody,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        return wrapCartResult(
            cartRepository.applyPoints(pointsCartBody, buildHeaders(isAssociate))
        )
    }

    fun updateCartItems(
        itemIds: List<String>,
        operation: OperationBody,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {

        // One body carries every item id together with a single operation. The same catch, flowOn
        // and cancellable chain is applied inline here.
        val requestBody = UpdateCartItemsBody(itemIds, operation)
        return cartRepository.updateCartItems(requestBody, buildHeaders(isAssociate))
            .catch { e ->
                emit(Failure(ApiError.GenericError(e.message.toString(), -1, e)))
            }
            .flowOn(dispatcher)
            .cancellable()
    }

    fun updateCartItem(
        itemId: String,
        skuId: String,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        // Builds the body with the given item and sku ids and a quantity of 0.
        val requestBody = UpdateCartItemBody(itemId = itemId, skuId = skuId, quantity = 0)
        return wrapCartResult(
            cartRepository.updateCartItem(requestBody, buildHeaders(isAssociate))
        )
    }

    fun moveToMyBag(
        itemId: String,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        // Moves use the same update endpoint as quantity changes; only the operation differs,
        // carrying the status string held by CartItemAction.
        val requestBody = UpdateCartItemBody(
            itemId = itemId,
            operation = OperationBody.MoveToMyBagBody(CartItemAction.MoveToMyBagAction.value)
        )
        return wrapCartResult(
            cartRepository.updateCartItem(requestBody, buildHeaders(isAssociate))
        )
    }

    fun moveToSaveForLater(
        itemId: String,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        val requestBody = UpdateCartItemBody(
            itemId = itemId,
            operation = OperationBody.MoveToSaveForLaterBody(
                CartItemAction.MoveToSaveForLaterAction.value
            )
        )
        return wrapCartResult(
            cartRepository.updateCartItem(requestBody, buildHeaders(isAssociate))
        )
    }

    fun removeRewardPoints(
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        return wrapCartResult(
            cartRepository.removeRewardPoints(buildHeaders(isAssociate))
        )
    }

    /**
     * Replaces the stored list, so the latest call wins.
     */
    fun setConversionListItems(pointsConversionList: ConversionListItems) {
        this.conversionListItems = pointsConversionList
    }

    fun convertDralatixToShip(
        itemId: String,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        val requestBody = UpdateCartItemBody(
            itemId = itemId,
            operation = OperationBody.DralatixToShipOperationBody(true)
        )
        return wrapCartResult(
            cartRepository.updateCartItem(requestBody, buildHeaders(isAssociate))
        )
    }

    fun updateCartItemQuantity(
        itemId: String,
        skuId: String,
        quantity: Int,
        isAssociate: Boolean
    ): Flow<Result<CartData, ApiError>> {
        // The quantity goes to the repository exactly as given; no range check is done here.
        val requestBody = UpdateCartItemBody(
            itemId = itemId,
            skuId = skuId,
            quantity = quantity
        )
        return wrapCartResult(
            cartRepository.updateCartItem(requestBody, buildHeaders(isAssociate))
        )
    }

    // Item status values sent when moving an item between the bag and the saved list.
    sealed class CartItemAction(val value: String) {
        object MoveToMyBagAction : CartItemAction("active")

        object MoveToSaveForLaterAction : CartItemAction("saved")
    }
}
