/*
 * Declares the payment-list taps a tracker records; AnalyticsPaymentTracker logs both.
 */
package app.payment.ui

interface PaymentTracker {
    fun trackAddCardTap()
    fun trackBarclaysTap()

}
