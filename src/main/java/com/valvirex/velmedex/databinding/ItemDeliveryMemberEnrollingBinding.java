/*
 * Binds the member enrolling row, exposing its root and the sign-in/join checkbox. bind requires
 * the checkbox, a bottom separator and a header text, in that order, and throws for the first one
 * that is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeliveryMemberEnrollingBinding implements ViewBinding {
    public final MaterialCheckBox checkboxSignInJoin;
    private final ConstraintLayout rootView;

    /**
     * Only the checkbox is kept; the separator and header are validated by bind but have no field.
     */
    private ItemDeliveryMemberEnrollingBinding(ConstraintLayout rootView, MaterialCheckBox checkboxSignInJoin, View separatorBottom, TextView textHeader) {
        this.rootView = rootView;
        this.checkboxSignInJoin = checkboxSignInJoin;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root stands alone until the
     * caller adds it.
     */
    public static ItemDeliveryMemberEnrollingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeliveryMemberEnrollingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_delivery_member_enrolling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeliveryMemberEnrollingBinding bind(View rootView) {
        // Lookups run in the order checkbox, separator, header, with i set to the current one. For
        // example, a missing header leaves i at text_header after the first two lookups succeed.
        int i = R.id.checkbox_sign_in_join;
        MaterialCheckBox checkboxSignInJoin = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox_sign_in_join);
        if (checkboxSignInJoin != null) {
            i = R.id.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, R.id.separator_bottom);
            if (separatorBottom != null) {
                i = R.id.text_header;
                TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_header);
                if (textHeader != null) {
                    // The root cast needs a ConstraintLayout root.
                    return new ItemDeliveryMemberEnrollingBinding((ConstraintLayout) rootView, checkboxSignInJoin, separatorBottom, textHeader);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
