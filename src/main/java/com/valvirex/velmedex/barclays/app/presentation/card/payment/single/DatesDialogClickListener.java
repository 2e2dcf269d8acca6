/*
 * Opens the payment date dialog on a click. Each click builds a new AlertDialog from the stored
 * date list, shows it, and stores it on the fragment. It then reads the dialog back from the
 * fragment and configures it.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.single;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class DatesDialogClickListener implements View.OnClickListener {
    final List<DateItem> dates;
    final MakePaymentFragment fragment;

    DatesDialogClickListener(MakePaymentFragment makePaymentFragment, List<DateItem> list) {
        this.fragment = makePaymentFragment;
        this.dates = list;
    }

    @Override
    public final void onClick(View view) {
        MakePaymentFragment makePaymentFragment = this.fragment;
        // A fresh dialog is built on every click, so each click replaces the dialog the fragment
        // held before.
        AlertDialog dialog = MakePaymentFragment.createDatesDialog(makePaymentFragment, this.dates);
        dialog.show();
        // The dialog must be stored before it is read back below; otherwise the read would find
        // null or an older dialog.
        MakePaymentFragment.setDatesDialog(makePaymentFragment, dialog);
        MakePaymentFragment makePaymentFragment2 = this.fragment;
        AlertDialog datesDialog = MakePaymentFragment.getDatesDialog(makePaymentFragment2);
        // A null here reaches Kotlin's uninitialized-property exception, which throws with the
        // name datesDialog, so the null assignment after it is never used.
        if (datesDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datesDialog");
            datesDialog = null;
        }
        // Configuration runs after show, so it acts on a dialog that is already on screen.
        MakePaymentFragment.configureDatesDialog(makePaymentFragment2, datesDialog);
    }
}
