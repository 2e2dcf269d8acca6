/*
 * Resolves the credit card details data source from the app service locator when invoked, letting
 * callers defer the lookup. INSTANCE is stateless and shared.
 */
package com.valvirex.velmedex.barclays.app.presentation.main;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import details.CreditCardDetailsDataSource;

import locator.AppServiceLocator;

final class MainServiceProvider extends Lambda<CreditCardDetailsDataSource> implements Function0<CreditCardDetailsDataSource> {
    public static final MainServiceProvider INSTANCE = new MainServiceProvider();

    @Override
    public final CreditCardDetailsDataSource invoke() {
        // Not cached between calls.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource();
    }

    MainServiceProvider() {
        super(0);
    }
}
