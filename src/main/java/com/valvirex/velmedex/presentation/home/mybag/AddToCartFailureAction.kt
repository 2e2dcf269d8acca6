/*
 * No-argument callback that calls the view model's addToCart again with the body and product id
 * captured at construction.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody

internal class AddToCartFailureAction(
    private val model: BagSharedViewModel,
    private val body: AddToCartBody,
    private val productId: String,
) : () -> Unit {
    override fun invoke() {
        model.addToCart(body, productId)
    }
}
