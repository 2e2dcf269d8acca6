/*
 * A stateless Function0 that creates a credit card details repository on each invoke.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import detailsrepository.CreditCardDetailsRepository;

final class CreditCardDetailsRepositoryFactory extends Lambda implements Function0<CreditCardDetailsRepository> {
    public static final CreditCardDetailsRepositoryFactory INSTANCE = new CreditCardDetailsRepositoryFactory();

    CreditCardDetailsRepositoryFactory() {
        super(0);
    }

    @Override
    public final CreditCardDetailsRepository invoke() {
        // The arguments follow Kotlin's default-argument call form: mask 1 marks the first
        // parameter as defaulted, so it takes its declared default rather than null.
        return new CreditCardDetailsRepository(null, 1, null);
    }
}
