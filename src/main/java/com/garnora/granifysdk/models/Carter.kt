package com.garnora.granifysdk.models

/**
 * Passed with tracked products; the SDK calls it when a campaign asks to add the current product
 * to the cart.
 */
interface Carter {
    fun addCurrentProductToCart()
}
