// Stand-in for the PayPal account result of Braintree's native checkout; members keep the short names the app's
// code calls.
package com.braintreepayments.api;

public class PayPalNativeCheckoutAccountNonce {
    private final String nonce;
    private final String payerId;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String phone;
    private final PostalAddress billingAddress;
    private final PostalAddress shippingAddress;

    public PayPalNativeCheckoutAccountNonce(String nonce, String payerId, String email, String firstName,
            String lastName, String phone, PostalAddress billingAddress, PostalAddress shippingAddress) {
        this.nonce = nonce;
        this.payerId = payerId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
    }

    /** The payment method nonce. */
    public String a() {
        return nonce;
    }

    /** Billing address. */
    public PostalAddress d() {
        return billingAddress;
    }

    /** PayPal payer id. */
    public String e() {
        return payerId;
    }

    /** Shipping address. */
    public PostalAddress g() {
        return shippingAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }
}
