package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Accessibility changes handler
 *
 * Handles changes in Accessibility service availability.
 *
 * @property receiver [ProductDetailFragment] receiving the handler.
 *
 * @constructor Creates an AccessibilityChangeHandler instance
 */
internal class AccessibilityChangeHandler(
    private val receiver: ProductDetailFragment
) : (Boolean) -> Unit {

    /** @suppress */
    override operator fun invoke(serviceEnabled: Boolean) = onAccessibilityServiceAvailabilityChange(serviceEnabled)

    /**
     * Called when there is a change in accessibility features availability.
     *
     * @param serviceEnabled true if accessibility is enabled.
     */
    fun onAccessibilityServiceAvailabilityChange(serviceEnabled: Boolean) = receiver.onAccessibilityServiceAvailabilityChange(serviceEnabled)
}
