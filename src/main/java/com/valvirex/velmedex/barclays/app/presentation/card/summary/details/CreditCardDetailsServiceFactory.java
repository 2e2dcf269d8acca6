/*
 * A stateless Function0 that creates a credit card details service when it is invoked.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import detailsservice.CreditCardDetailsService;

final class CreditCardDetailsServiceFactory extends Lambda implements Function0<CreditCardDetailsService> {
    public static final CreditCardDetailsServiceFactory INSTANCE = new CreditCardDetailsServiceFactory();

    CreditCardDetailsServiceFactory() {
        super(0);
    }

    @Override
    public final CreditCardDetailsService invoke() {
        // Each call builds a new service, so two invocations yield two distinct objects even
        // though INSTANCE is shared.
        return new CreditCardDetailsService();
    }
}
