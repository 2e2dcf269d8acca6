/*
 * A stateless Function0 that returns the credit card details data source held by the app-wide
 * service locator.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import servicelocator.AppServiceLocator;
import detailsdatasource.CreditCardDetailsDataSource;

final class CreditCardDetailsDataSourceFactory extends Lambda implements Function0<CreditCardDetailsDataSource> {
    public static final CreditCardDetailsDataSourceFactory INSTANCE = new CreditCardDetailsDataSourceFactory();

    CreditCardDetailsDataSourceFactory() {
        super(0);
    }

    @Override
    public final CreditCardDetailsDataSource invoke() {
        // Unlike the summary factories, this returns the locator's details data source itself
        // rather than an object reached through it.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource();
    }
}
