/*
 * Binds the vendor buttons row, whose ConstraintLayout root holds two Groups, a Space, two vendor
 * image buttons, an AfterpayCopyView and a disclaimer text. Unlike the other bindings here, bind
 * reads the ids from an array in a loop and casts the found views by index, and only the
 * three-argument inflate is offered.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;
import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView;

/** The payment chooser's vendor buttons row (item_chooser_list_vendor_buttons_item). */
public final class ItemChooserListVendorButtonsItemBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * The fields carry no nullness annotations, but bind builds the holder only after all seven
     * lookups have returned non-null views.
     */
    public final Group separatorGroup;
    public final Space topSpacer;
    public final ImageView buttonPayPalPaymentPayPalDialog;
    public final Group afterpayGroup;
    public final ImageView buttonAfterpayPayment;
    public final AfterpayCopyView afterpayCopyView;
    public final TextView textDisclaimer;

    private ItemChooserListVendorButtonsItemBinding(ConstraintLayout rootView, Group separatorGroup, Space topSpacer,
            ImageView buttonPayPalPaymentPayPalDialog, Group afterpayGroup, ImageView buttonAfterpayPayment,
            AfterpayCopyView afterpayCopyView, TextView textDisclaimer) {
        this.rootView = rootView;
        this.separatorGroup = separatorGroup;
        this.topSpacer = topSpacer;
        this.buttonPayPalPaymentPayPalDialog = buttonPayPalPaymentPayPalDialog;
        this.afterpayGroup = afterpayGroup;
        this.buttonAfterpayPayment = buttonAfterpayPayment;
        this.afterpayCopyView = afterpayCopyView;
        this.textDisclaimer = textDisclaimer;
    }

    public static ItemChooserListVendorButtonsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row itself for bind; addView below requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chooser_list_vendor_buttons_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChooserListVendorButtonsItemBinding bind(View view) {
        // Order matters: each index here must match the cast at the same index in the constructor
        // call below, so views[5] must be the AfterpayCopyView.
        int[] ids = {R.id.separator_group, R.id.top_spacer, R.id.button_pay_pal_payment_pay_pal_dialog, R.id.afterpay_group,
                R.id.button_afterpay_payment, R.id.afterpay_copy_view, R.id.text_disclaimer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws on the first null; for example, if afterpay_group is missing, the loop
                // stops at i = 3 and the message ends in id/afterpay_group.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view whose type does not match its cast fails here with ClassCastException rather than
        // with the missing-view error.
        return new ItemChooserListVendorButtonsItemBinding((ConstraintLayout) view, (Group) views[0], (Space) views[1],
                (ImageView) views[2], (Group) views[3], (ImageView) views[4], (AfterpayCopyView) views[5], (TextView) views[6]);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
