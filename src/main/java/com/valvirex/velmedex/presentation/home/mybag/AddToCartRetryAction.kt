/*
 * No-argument callback that repeats addToCart with the captured body, product id, colour id and
 * size id. This is the four-argument form, unlike the two-argument call in AddToCartFailureAction.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody

internal class AddToCartRetryAction(
    private val model: BagSharedViewModel,
    private val body: AddToCartBody,
    private val productId: String,
    private val colorId: String,
    private val sizeId: String,
) : () -> Unit {
    override fun invoke() {
        model.addToCart(body, productId, colorId, sizeId)
    }
}
