/*
 * Callback for a picked payment option. It stores the option's bank account id on the fragment,
 * then tells the fragment's view model that input changed. Because of that order, the id is
 * already stored when the view model is notified. invoke adapts the untyped Function1 call and
 * returns Unit.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import com.valvirex.velmedex.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class BankAccountSelectionHandler extends Lambda implements Function1 {
    final AutomaticPaymentsFragment fragment;

    BankAccountSelectionHandler(AutomaticPaymentsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object item) {
        // An item of another type throws ClassCastException here; a null item is rejected by the
        // parameter check.
        this.onBankAccountSelected(((PaymentOptionsItemsModel)item));
        return Unit.INSTANCE;
    }

    public final void onBankAccountSelected(PaymentOptionsItemsModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AutomaticPaymentsFragment.setBankAccountId(this.fragment, it.getBankAccountId());
        AutomaticPaymentsFragment.getViewModel(this.fragment).onInputChanged();
    }
}
