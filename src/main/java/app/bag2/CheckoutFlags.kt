/*
 * Declares the three checkout flag queries that CheckoutFeatureFlags answers.
 */
package app.bag2

interface CheckoutFlags {
    fun isCheckoutCardAcquisitionEnabled(): Boolean
    fun isGuestCheckoutCtaEnabled(): Boolean
    fun shouldShowPaymentMessage(): Boolean
}
