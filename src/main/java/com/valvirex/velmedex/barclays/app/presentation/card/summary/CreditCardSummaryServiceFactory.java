/*
 * A stateless Function0 that creates a credit card summary service when it is invoked.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import summaryservice.CreditCardSummaryService;

final class CreditCardSummaryServiceFactory extends Lambda implements Function0<CreditCardSummaryService> {
    public static final CreditCardSummaryServiceFactory INSTANCE = new CreditCardSummaryServiceFactory();

    CreditCardSummaryServiceFactory() {
        super(0);
    }

    @Override
    public final CreditCardSummaryService invoke() {
        // Each call builds a new service, so callers that invoke this twice get two separate
        // objects even though INSTANCE is shared.
        return new CreditCardSummaryService();
    }
}
