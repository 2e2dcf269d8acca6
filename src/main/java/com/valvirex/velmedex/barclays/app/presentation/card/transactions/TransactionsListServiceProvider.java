package com.valvirex.velmedex.barclays.app.presentation.card.transactions;

import d00.a_2;

import e00.t_2;

import summarydata.CreditCardSummaryDataSource;

import locator.AppServiceLocator;

/**
 * Looks the summary data source up through the app-wide service locator on each call. It keeps no
 * state, so one shared instance suffices.
 */
final class TransactionsListServiceProvider extends t_2<CreditCardSummaryDataSource> implements a_2<CreditCardSummaryDataSource> {
    public static final TransactionsListServiceProvider INSTANCE = new TransactionsListServiceProvider();

    @Override
    public final CreditCardSummaryDataSource invoke() {
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource().getCreditCardSummaryDataSource();
    }

    TransactionsListServiceProvider() {
        super(0);
    }
}
