/*
 * A stateless Function0 that fetches the credit card summary repository from the app-wide service
 * locator on each invoke.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import servicelocator.AppServiceLocator;
import summaryrepository.CreditCardSummaryRepository;

final class CreditCardSummaryRepositoryFactory extends Lambda implements Function0<CreditCardSummaryRepository> {
    public static final CreditCardSummaryRepositoryFactory INSTANCE = new CreditCardSummaryRepositoryFactory();

    CreditCardSummaryRepositoryFactory() {
        super(0);
    }

    @Override
    public final CreditCardSummaryRepository invoke() {
        // The repository is reached through the locator's credit card details data source, so the
        // result is whatever that object returns when the call is made.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource().getCreditCardSummaryRepository();
    }
}
