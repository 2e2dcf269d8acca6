/*
 * Adapts a Boolean callback to the fragment, handing each value unchanged to
 * onAccessibilityServiceAvailabilityChange.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

internal class AccessibilityChangeFunction(
    private val fragment: ProductDetailDarkFragment
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        fragment.onAccessibilityServiceAvailabilityChange(p1)
    }
}
