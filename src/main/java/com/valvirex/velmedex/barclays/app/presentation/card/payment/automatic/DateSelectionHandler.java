/*
 * Callback for a chosen monthly payment date. It records the date string on the fragment, shows it
 * in the layout's selectedDateText, and then signals the fragment's view model that input changed.
 * Because of that order, the fragment already holds the new date when onInputChanged runs.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic;

import com.valvirex.velmedex.barclays.databinding.LayoutMonthlyPaymentDateBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class DateSelectionHandler extends Lambda implements Function1 {
    final AutomaticPaymentsFragment fragment;
    final LayoutMonthlyPaymentDateBinding binding;

    DateSelectionHandler(AutomaticPaymentsFragment fragment, LayoutMonthlyPaymentDateBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object item) {
        // A non-String item throws ClassCastException; null fails the check in onDateSelected.
        this.onDateSelected(((String)item));
        return Unit.INSTANCE;
    }

    public final void onDateSelected(String selectedDate) {
        Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
        AutomaticPaymentsFragment.setSelectedDate(this.fragment, selectedDate);
        this.binding.selectedDateText.setText(selectedDate);
        AutomaticPaymentsFragment.getViewModel(this.fragment).onInputChanged();
    }
}
