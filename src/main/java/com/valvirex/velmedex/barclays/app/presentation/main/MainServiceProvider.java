package com.valvirex.velmedex.barclays.app.presentation.main;

import d00.a_2;

import e00.t_2;

import details.CreditCardDetailsDataSource;

import locator.AppServiceLocator;

final class MainServiceProvider extends t_2<CreditCardDetailsDataSource> implements a_2<CreditCardDetailsDataSource> {
    public static final MainServiceProvider INSTANCE = new MainServiceProvider();

    @Override
    public final CreditCardDetailsDataSource invoke() {
        // Fetches the data source from the service locator on each call instead of holding a
        // reference.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource();
    }

    MainServiceProvider() {
        super(0);
    }
}
