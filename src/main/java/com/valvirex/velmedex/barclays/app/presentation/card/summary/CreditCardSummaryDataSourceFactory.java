/*
 * A stateless Function0 that fetches the credit card summary data source from the app-wide service
 * locator on each invoke.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import servicelocator.AppServiceLocator;
import summarydatasource.CreditCardSummaryDataSource;

final class CreditCardSummaryDataSourceFactory extends Lambda implements Function0<CreditCardSummaryDataSource> {
    public static final CreditCardSummaryDataSourceFactory INSTANCE = new CreditCardSummaryDataSourceFactory();

    CreditCardSummaryDataSourceFactory() {
        super(0);
    }

    @Override
    public final CreditCardSummaryDataSource invoke() {
        // The data source is reached through the locator's credit card details data source, one
        // level down, so the result is whatever that object returns at call time.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource().getCreditCardSummaryDataSource();
    }
}
