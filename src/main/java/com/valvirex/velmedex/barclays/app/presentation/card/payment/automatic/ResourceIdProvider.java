package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import constants.PaymentRequestCodes;

import d00.a_2;

import e00.t_2;

final class ResourceIdProvider extends t_2<Integer> implements a_2<Integer> {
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
