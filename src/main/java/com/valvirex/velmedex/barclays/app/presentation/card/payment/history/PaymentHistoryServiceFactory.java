/*
 * A stateless Function0 that fetches the payment history service from the app-wide service locator
 * every time it is invoked.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.history;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import servicelocator.AppServiceLocator;
import paymenthistory.PaymentHistoryService;

final class PaymentHistoryServiceFactory extends Lambda implements Function0<PaymentHistoryService> {
    public static final PaymentHistoryServiceFactory INSTANCE = new PaymentHistoryServiceFactory();

    PaymentHistoryServiceFactory() {
        super(0);
    }

    @Override
    public final PaymentHistoryService invoke() {
        // The lookup goes through the shared locator's credit card details data source on each
        // call, so the result is whatever that source returns at call time.
        return AppServiceLocator.Companion.getInstance().getCreditCardDetailsDataSource().getPaymentHistoryService();
    }
}
