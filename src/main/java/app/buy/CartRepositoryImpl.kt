/*
 * Serves the cart repository over five cart services. Each public method hands one service call to
 * cartFlow, which runs it when the flow is collected, maps a successful CartResponse to CartData
 * with MyBagDataMapper and passes a Failure through. Each flow emits one value and completes
 * unless the call throws, and collecting it again repeats the request. Headers reach the services
 * exactly as the caller passes them.
 */
package app.buy

import app.cart.api.CartAddService
import app.cart.api.CartAdjustmentService
import app.cart.api.CartFetchService
import app.cart.api.CartItemService
import app.cart.api.CartPointsService
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.data.home.buy.cart.model.AdjustmentBody
import com.valvirex.velmedex.data.home.buy.cart.model.UpdateCartItemBodyModel
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mybag.MyBagDataMapper
import result.ApiError

/**
 * The bag on the cart service. Each flow is cold: it makes its call when collected and emits the
 * mapped bag, or the call's ApiError as it came.
 */
class CartRepositoryImpl(
    private val cartDataSource: CartFetchService,
    private val addToCartDataSource: CartAddService,
    private val updateCartItemDataSource: CartItemService,
    private val cartAdjustmentDataSource: CartAdjustmentService,
    private val rewardPointsCartDataSource: CartPointsService,
    private val myBagDataMapper: MyBagDataMapper
) : CartRepository {

    override fun getCart(headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { cartDataSource.getCart(headers) }

    override fun addToCart(body: AddToCartBody, headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { addToCartDataSource.addToCart(body, headers) }

    override fun updateCartItem(
        body: UpdateCartItemBody,
        headers: Map<String, Any>
    ): Flow<Result2<CartData, ApiError>> = cartFlow {
        // itemId is passed on its own, while skuId, quantity and operation are repacked into the
        // data-layer UpdateCartItemBodyModel.
        updateCartItemDataSource.updateCartItem(
            body.itemId,
            UpdateCartItemBodyModel(body.skuId, body.quantity, body.operation),
            headers
        )
    }

    /**
     * Unlike the single-line update, the domain body goes to the service unchanged.
     */
    override fun updateCartItems(
        body: UpdateCartItemsBody,
        headers: Map<String, Any>
    ): Flow<Result2<CartData, ApiError>> = cartFlow { updateCartItemDataSource.updateCartItems(body, headers) }

    /**
     * Applying wraps the code in AdjustmentBody, while deleting below passes the bare code string.
     */
    override fun addAdjustmentToCart(code: String, headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { cartAdjustmentDataSource.applyAdjustment(AdjustmentBody(code), headers) }

    override fun deleteAdjustmentInCart(code: String, headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { cartAdjustmentDataSource.deleteAdjustmentInCart(code, headers) }

    override fun applyPoints(body: PointsCartBody, headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { rewardPointsCartDataSource.applyPoints(body, headers) }

    override fun removeRewardPoints(headers: Map<String, Any>): Flow<Result2<CartData, ApiError>> =
        cartFlow { rewardPointsCartDataSource.removeRewardPoints(headers) }

    /**
     * call runs inside the flow builder, on the collector's coroutine at each collection, so an
     * exception it throws reaches the collector instead of becoming a Failure.
     */
    private fun cartFlow(call: () -> Result2<CartResponse, ApiError>): Flow<Result2<CartData, ApiError>> = flow {
        // Only the success value is mapped; the Failure is emitted as the same object. For
        // example, Success(CartResponse) from getCart becomes Success(CartData), while
        // Failure(ApiError) arrives as it came.
        emit(
            when (val result = call()) {
                is Success -> Success(myBagDataMapper.toCartData(result.value))
                is Failure -> result
            }
        )
    }
}
