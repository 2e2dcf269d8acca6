/*
 * Adapts a one-argument Boolean callback to the fragment: each invoke passes the availability flag
 * through invokeAccessibilityServiceAvailabilityChange to onAccessibilityServiceAvailabilityChange
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

internal class AccessibilityChangeHandler(private val fragment: ProductDetailDarkFragment) : Function1<Boolean, Unit> {

    fun invokeAccessibilityServiceAvailabilityChange(isAvailable: Boolean) {
        fragment.onAccessibilityServiceAvailabilityChange(isAvailable)
    }

    override fun invoke(isAvailable: Boolean) {
        invokeAccessibilityServiceAvailabilityChange(isAvailable)
    }
}
