// Stand-in for Braintree's PayPal native checkout client. There is no PayPal sheet here: a launch approves at once,
// as when the payer confirms, with a nonce drawn from the merchant of the client's configuration and the request's
// amount and shipping address; the payer's name, phone and billing address are the shipping address's (no email).
// A request without a shipping address (the real sheet would take one from the PayPal account) fails, as does a
// configuration that does not load or has PayPal off.
// Members keep the short names the app's code calls.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PayPalNativeCheckoutClient {
    private final BraintreeClient braintreeClient;
    private PayPalNativeCheckoutListener listener;

    public PayPalNativeCheckoutClient(BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    /** Sets the listener. */
    public void v(PayPalNativeCheckoutListener listener) {
        this.listener = listener;
    }

    /** Launches the checkout. */
    public void q(FragmentActivity activity, PayPalNativeCheckoutRequest request) {
        braintreeClient.getConfiguration((configuration, error) -> {
            if (listener == null) return;
            PostalAddress a = request.shippingAddress;
            if (configuration == null || !configuration.isPayPalEnabled() || a == null) {
                listener.c(configuration == null ? error : new Exception(a == null ? "PayPal checkout needs a shipping address"
                        : "PayPal is not enabled for this merchant"));
                return;
            }
            String name = a.getRecipientName() == null ? "" : a.getRecipientName().trim();
            int space = name.lastIndexOf(' ');
            String seed = configuration.getMerchantId() + "|" + request.amount + "|" + name + "|" + a.getPostalCode();
            String nonce = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            String payerId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                    .substring(0, 13).toUpperCase();
            listener.a(new PayPalNativeCheckoutAccountNonce(nonce, payerId, null, space < 0 ? name : name.substring(0, space),
                    space < 0 ? name : name.substring(space + 1), a.getPhoneNumber() == null ? "" : a.getPhoneNumber(), a, a));
        });
    }
}
