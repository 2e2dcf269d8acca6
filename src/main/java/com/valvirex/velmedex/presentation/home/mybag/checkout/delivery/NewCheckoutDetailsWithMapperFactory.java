/*
 * Singleton no-argument function that produces a fresh CheckoutDetailsConverter on every call,
 * each wrapping its own new CheckoutDetailsMapper.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import checkoutmapper.CheckoutDetailsConverter;
import checkoutmapper.CheckoutDetailsMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewCheckoutDetailsWithMapperFactory extends Lambda<CheckoutDetailsConverter> implements Function0<CheckoutDetailsConverter> {

    /**
     * Holds no state, so the single instance can be shared.
     */
    public static final NewCheckoutDetailsWithMapperFactory INSTANCE = new NewCheckoutDetailsWithMapperFactory();

    NewCheckoutDetailsWithMapperFactory() {
        super(0);
    }

    @Override
    public final CheckoutDetailsConverter invoke() {
        // Nothing is cached: two calls give two converters with separate mappers.
        return new CheckoutDetailsConverter(new CheckoutDetailsMapper());
    }
}
