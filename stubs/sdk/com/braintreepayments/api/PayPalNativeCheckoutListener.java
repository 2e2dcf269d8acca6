// Stand-in for Braintree's PayPal native checkout listener; members keep the short names the app's code calls.
package com.braintreepayments.api;

public interface PayPalNativeCheckoutListener {
    /** Checkout succeeded. */
    void a(PayPalNativeCheckoutAccountNonce nonce);

    /** Checkout failed or was cancelled. */
    void c(Exception error);
}
