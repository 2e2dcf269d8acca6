/*
 * Singleton no-argument function that builds a new GiftMessageHelper on each call, so callers
 * never share one helper.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import giftmessageui.GiftMessageHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NewGiftMessageFactory extends Lambda<GiftMessageHelper> implements Function0<GiftMessageHelper> {

    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final NewGiftMessageFactory INSTANCE = new NewGiftMessageFactory();

    NewGiftMessageFactory() {
        super(0);
    }

    @Override
    public final GiftMessageHelper invoke() {
        return new GiftMessageHelper();
    }
}
