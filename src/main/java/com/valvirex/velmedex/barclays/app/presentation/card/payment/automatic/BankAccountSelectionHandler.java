package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import com.valvirex.velmedex.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel;

import d00.l_2;

import e00.s_2;
import e00.t_2;

import tz.g0_2;

final class BankAccountSelectionHandler extends t_2 implements l_2 {
    final AutomaticPaymentsFragment fragment;

    BankAccountSelectionHandler(AutomaticPaymentsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The item must be a PaymentOptionsItemsModel, or the cast throws ClassCastException.
     */
    @Override  // d00.l_2
    public Object invoke(Object item) {
        this.onBankAccountSelected(((PaymentOptionsItemsModel)item));
        return g0_2.a;
    }

    public final void onBankAccountSelected(PaymentOptionsItemsModel it) {
        s_2.g(it, "it");
        // The account id is stored before the view model is told, so onInputChanged runs after the
        // selection is saved.
        AutomaticPaymentsFragment.setBankAccountId(this.fragment, it.getBankAccountId());
        AutomaticPaymentsFragment.getViewModel(this.fragment).onInputChanged();
    }
}
