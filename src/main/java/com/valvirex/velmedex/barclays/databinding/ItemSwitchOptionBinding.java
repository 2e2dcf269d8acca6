package com.valvirex.velmedex.barclays.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_switch_option, the autopay on/off switch row, included by fragment_auto_payments. Only its root is used.
 */
public final class ItemSwitchOptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ItemSwitchOptionBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSwitchOptionBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSwitchOptionBinding((ConstraintLayout) rootView);
    }
}
