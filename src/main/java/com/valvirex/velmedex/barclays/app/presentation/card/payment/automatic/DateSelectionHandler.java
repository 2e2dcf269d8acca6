package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import com.valvirex.velmedex.barclays.databinding.LayoutMonthlyPaymentDateBinding;

import d00.l_2;

import e00.s_2;
import e00.t_2;

import tz.g0_2;

final class DateSelectionHandler extends t_2 implements l_2 {
    final AutomaticPaymentsFragment fragment;
    final LayoutMonthlyPaymentDateBinding binding;

    DateSelectionHandler(AutomaticPaymentsFragment fragment, LayoutMonthlyPaymentDateBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override  // d00.l_2
    public Object invoke(Object item) {
        this.onDateSelected(((String)item));
        return g0_2.a;
    }

    public final void onDateSelected(String selectedDate) {
        s_2.g(selectedDate, "selectedDate");
        // The date is stored and shown before the view model is told, so onInputChanged runs after
        // both are updated.
        AutomaticPaymentsFragment.setSelectedDate(this.fragment, selectedDate);
        this.binding.selectedDateText.setText(selectedDate);
        AutomaticPaymentsFragment.getViewModel(this.fragment).onInputChanged();
    }
}
