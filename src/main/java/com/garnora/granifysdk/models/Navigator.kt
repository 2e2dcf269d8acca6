package com.garnora.granifysdk.models

/**
 * Passed with each page view; campaigns shown on that page navigate through it.
 */
interface Navigator {
    fun navigateToProduct(productId: String, sku: String?)
    fun navigateToCart()
}
