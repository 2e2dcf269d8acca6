/*
 * Wraps the service locator lookup of the credit card summary data source in a zero-argument
 * Kotlin function so it can be resolved lazily. INSTANCE is the shared, stateless copy.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import summarydata.CreditCardSummaryDataSource;

import locator.AppServiceLocator;

final class TransactionsListServiceProvider extends Lambda<CreditCardSummaryDataSource> implements Function0<CreditCardSummaryDataSource> {
    public static final TransactionsListServiceProvider INSTANCE = new TransactionsListServiceProvider();

    @Override
    public final CreditCardSummaryDataSource invoke() {
        // Each call repeats the lookup.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource().getCreditCardSummaryDataSource();
    }

    TransactionsListServiceProvider() {
        super(0);
    }
}
