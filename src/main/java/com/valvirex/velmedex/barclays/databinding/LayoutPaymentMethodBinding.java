package com.valvirex.velmedex.barclays.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_payment_method, the paying bank account, included by fragment_auto_payments. Only its root is used.
 */
public final class LayoutPaymentMethodBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LayoutPaymentMethodBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPaymentMethodBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutPaymentMethodBinding((ConstraintLayout) rootView);
    }
}
