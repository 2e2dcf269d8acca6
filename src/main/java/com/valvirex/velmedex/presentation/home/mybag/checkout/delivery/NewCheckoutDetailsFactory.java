/*
 * Shared singleton function that yields a new default-constructed CheckoutDetails on every call,
 * so no two callers get the same instance.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import checkoutdetails.CheckoutDetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewCheckoutDetailsFactory extends Lambda<CheckoutDetails> implements Function0<CheckoutDetails> {

    /**
     * Holds no state, so one instance serves all callers.
     */
    public static final NewCheckoutDetailsFactory INSTANCE = new NewCheckoutDetailsFactory();

    NewCheckoutDetailsFactory() {
        super(0);
    }

    @Override
    public final CheckoutDetails invoke() {
        return new CheckoutDetails();
    }
}
