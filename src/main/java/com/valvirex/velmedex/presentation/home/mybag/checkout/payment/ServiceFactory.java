/*
 * Offers, through its shared INSTANCE, a no-argument factory that returns a new Service on every
 * invoke. Nothing is cached, so each caller gets its own instance.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import service.Service;

final class ServiceFactory extends Lambda<Service> implements Function0<Service> {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    ServiceFactory() {
        super(0);
    }

    @Override // Function0
    public final Service invoke() {
        return new Service();
    }
}
