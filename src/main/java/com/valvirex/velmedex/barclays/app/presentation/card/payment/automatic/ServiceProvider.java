package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import d00.a_2;

import e00.t_2;

import locator.AppServiceLocator;

import service.PaymentService;

final class ServiceProvider extends t_2<PaymentService> implements a_2<PaymentService> {
    public static final ServiceProvider INSTANCE;

    static {
        INSTANCE = new ServiceProvider();
    }

    ServiceProvider() {
        super(0);
    }

    @Override
    public final PaymentService invoke() {
        return AppServiceLocator.Companion.getInstance().getDependencies().getPaymentService();
    }
}
