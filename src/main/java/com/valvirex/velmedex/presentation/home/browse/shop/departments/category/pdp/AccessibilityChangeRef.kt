/*
 * Forwards each accessibility availability change, with its flag unchanged, to the product detail
 * fragment's handler.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

class AccessibilityChangeRef(private val receiver: ProductDetailFragment) : (Boolean) -> Unit {
    override fun invoke(isAvailable: Boolean) = receiver.onAccessibilityServiceAvailabilityChange(isAvailable)
}
