/*
 * Stateless singleton function that fetches the PaymentRepository from the app-wide service
 * locator's dependencies on each invoke. The lookup happens when the function is called, not when
 * the class loads.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import locator.AppServiceLocator;

import repository.PaymentRepository;

final class PaymentRepositoryProvider extends Lambda<PaymentRepository> implements Function0<PaymentRepository> {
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
