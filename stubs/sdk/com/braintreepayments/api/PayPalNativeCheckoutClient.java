// Stand-in for Braintree's PayPal native checkout client: no checkout is available, so every launch fails.
// Members keep the short names the app's code calls.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class PayPalNativeCheckoutClient {
    private PayPalNativeCheckoutListener listener;

    public PayPalNativeCheckoutClient(BraintreeClient braintreeClient) {
    }

    /** Sets the listener. */
    public void v(PayPalNativeCheckoutListener listener) {
        this.listener = listener;
    }

    /** Launches the checkout. */
    public void q(FragmentActivity activity, PayPalNativeCheckoutRequest request) {
        if (listener != null) {
            listener.c(new Exception("PayPal checkout is not available"));
        }
    }
}
