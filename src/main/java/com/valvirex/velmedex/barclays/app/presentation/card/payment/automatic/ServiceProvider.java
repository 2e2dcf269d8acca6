/*
 * Stateless singleton function that fetches the PaymentService from the app-wide service locator's
 * dependencies each time it is invoked. Nothing is cached here, so each call repeats the locator
 * lookup.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import locator.AppServiceLocator;

import service.PaymentService;

final class ServiceProvider extends Lambda<PaymentService> implements Function0<PaymentService> {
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
