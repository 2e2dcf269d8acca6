/*
 * Singleton zero-argument function whose invoke returns the automaticPayments code from
 * PaymentRequestCodes, boxed to Integer to fit Function0.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import constants.PaymentRequestCodes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResourceIdProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final ResourceIdProvider INSTANCE;

    static {
        INSTANCE = new ResourceIdProvider();
    }

    ResourceIdProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return PaymentRequestCodes.automaticPayments;
    }
}
