// Stand-in for Braintree's PayPal native checkout request; the checkout stand-in reads its amount and shipping address.
// Members keep the short names the app's code calls.
package com.braintreepayments.api;

public class PayPalNativeCheckoutRequest {
    final String amount;
    PostalAddress shippingAddress;

    public PayPalNativeCheckoutRequest(String amount) {
        this.amount = amount;
    }

    /** Display name. */
    public void n(String displayName) {
    }

    public void w(String value) {
    }

    /** Intent, e.g. "order". */
    public void v(String intent) {
    }

    /** Shipping address override. */
    public void p(PostalAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /** Whether PayPal asks for a shipping address. */
    public void q(boolean shippingAddressRequired) {
    }

    /** Return URL. */
    public void o(String returnUrl) {
    }
}
