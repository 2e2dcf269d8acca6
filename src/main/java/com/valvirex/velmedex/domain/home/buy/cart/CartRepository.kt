/*
 * Declares the bag operations as flows, each emitting a Result with the updated CartData or an
 * ApiError; callers pass the request headers on every call.
 */
package com.valvirex.velmedex.domain.home.buy.cart

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.buy.model.PointsCartBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemBody
import com.valvirex.velmedex.domain.home.shared.buy.model.UpdateCartItemsBody
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * The bag on the cart service. Every call answers with the whole bag as it stands afterwards.
 */
interface CartRepository {
    fun getCart(headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    fun addToCart(body: AddToCartBody, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    /**
     * Changes one item; updateCartItems below takes a body for several at once.
     */
    fun updateCartItem(body: UpdateCartItemBody, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    fun updateCartItems(body: UpdateCartItemsBody, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    /**
     * Applies an adjustment by its code; deleteAdjustmentInCart removes it by the same code.
     */
    fun addAdjustmentToCart(code: String, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    fun deleteAdjustmentInCart(code: String, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    /**
     * Applies reward points from the body; removeRewardPoints takes them off and needs only the
     * headers.
     */
    fun applyPoints(body: PointsCartBody, headers: Map<String, Any>): Flow<Result<CartData, ApiError>>

    fun removeRewardPoints(headers: Map<String, Any>): Flow<Result<CartData, ApiError>>
}
