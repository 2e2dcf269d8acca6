/*
 * Outcomes of a PayPal checkout for the caller: a received nonce, a user cancellation, or an
 * error.
 */
package paypal.checkout

import com.braintreepayments.api.PayPalNativeCheckoutAccountNonce

sealed class PayPalResult {
    data class NonceReceived(val payPalAccountNonce: PayPalNativeCheckoutAccountNonce) : PayPalResult()
    object Cancelled : PayPalResult()
    data class NonceError(val exception: Exception) : PayPalResult()
}
