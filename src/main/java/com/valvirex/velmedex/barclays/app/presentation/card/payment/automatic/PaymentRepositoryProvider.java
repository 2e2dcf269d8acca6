package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import d00.a_2;

import e00.t_2;

import locator.AppServiceLocator;

import repository.PaymentRepository;

final class PaymentRepositoryProvider extends t_2<PaymentRepository> implements a_2<PaymentRepository> {
    public static final PaymentRepositoryProvider INSTANCE;

    static {
        INSTANCE = new PaymentRepositoryProvider();
    }

    PaymentRepositoryProvider() {
        super(0);
    }

    @Override
    public final PaymentRepository invoke() {
        return AppServiceLocator.Companion.getInstance().getDependencies().getPaymentRepository();
    }
}
