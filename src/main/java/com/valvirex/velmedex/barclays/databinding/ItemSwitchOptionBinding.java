/*
 * Binds the autopay switch row's root and its SwitchCompat, found by id when bind is given the
 * row's inflated root view.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * Binding for item_switch_option, the autopay on/off switch row, included by fragment_auto_payments.
 */
public final class ItemSwitchOptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SwitchCompat optionSwitch;

    /**
     * Private, so every instance comes from bind with a non-null switch.
     */
    private ItemSwitchOptionBinding(ConstraintLayout rootView, SwitchCompat optionSwitch) {
        this.rootView = rootView;
        this.optionSwitch = optionSwitch;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The switch is searched below rootView; if it is absent, a NullPointerException names its
     * full resource name, and a root that is not a ConstraintLayout fails the cast.
     */
    public static ItemSwitchOptionBinding bind(View rootView) {
        int id = R.id.optionSwitch;
        SwitchCompat optionSwitch = ViewBindings.findChildViewById(rootView, id);
        if (optionSwitch != null) {
            return new ItemSwitchOptionBinding((ConstraintLayout) rootView, optionSwitch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
