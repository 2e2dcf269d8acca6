/*
 * Wraps bottom_sheet_dialog_accelerated_add_payment: a title and close icon, a scroll area with a
 * payment card container, billing address text and checkbox, shipping address text, an address
 * form container, two ConstraintLayout groups, and cancel and save buttons. bind looks up fourteen
 * ids in one loop and hands the array to a constructor that casts each slot by position. The
 * FrameLayout under R.id.content is not exposed as a field of its own but through the nested
 * Content holder.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/** The accelerated checkout's add payment method sheet (bottom_sheet_dialog_accelerated_add_payment). */
public final class BottomSheetDialogAcceleratedAddPaymentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final ImageView imageClose;
    /**
     * Holds the FrameLayout found under R.id.content; callers reach that frame through
     * content.getRoot().
     */
    public final Content content;
    public final NestedScrollView scrollViewContent;
    public final ConstraintLayout constraintLayoutScrollableContent;
    public final FrameLayout paymentCardContainer;
    public final TextView billingAddressText;
    public final CheckBox checkboxBillingSameAsShipping;
    public final TextView shippingAddressText;
    public final FrameLayout addressFormContainer;
    /**
     * Group is a ConstraintLayout helper found by id like any other view. Both groups are
     * required, so a layout without either one fails bind.
     */
    public final Group billingAddressGroup;
    public final Group groupNewBillingAddress;
    public final Button buttonCancel;
    public final Button buttonSave;

    /** The scrollable content's frame; the loader is laid over it. */
    public static final class Content {
        /**
         * Set once, from v[2], by the outer constructor.
         */
        private final FrameLayout root;

        /**
         * Package-private, so only code in this package can build a Content.
         */
        Content(FrameLayout root) {
            this.root = root;
        }

        public FrameLayout getRoot() {
            return root;
        }
    }

    /**
     * Slot order is 0 title, 1 close image, 2 content frame, 3 scroll view, 4 inner
     * ConstraintLayout, 5 card container, 6 billing text, 7 same-as-shipping box, 8 shipping text,
     * 9 form container, 10 and 11 groups, and 12 and 13 buttons. This order must match ids in
     * bind.
     */
    private BottomSheetDialogAcceleratedAddPaymentBinding(LinearLayout rootView, View[] v) {
        this.rootView = rootView;
        this.titleText = (TextView) v[0];
        this.imageClose = (ImageView) v[1];
        this.content = new Content((FrameLayout) v[2]);
        this.scrollViewContent = (NestedScrollView) v[3];
        this.constraintLayoutScrollableContent = (ConstraintLayout) v[4];
        this.paymentCardContainer = (FrameLayout) v[5];
        this.billingAddressText = (TextView) v[6];
        this.checkboxBillingSameAsShipping = (CheckBox) v[7];
        this.shippingAddressText = (TextView) v[8];
        this.addressFormContainer = (FrameLayout) v[9];
        this.billingAddressGroup = (Group) v[10];
        this.groupNewBillingAddress = (Group) v[11];
        this.buttonCancel = (Button) v[12];
        this.buttonSave = (Button) v[13];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetDialogAcceleratedAddPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_accelerated_add_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDialogAcceleratedAddPaymentBinding bind(View view) {
        // Fourteen ids with indexes 0 to 13; each index is the slot the constructor casts.
        int[] ids = {R.id.title_text, R.id.image_close, R.id.content, R.id.scroll_view_content,
                R.id.constraint_layout_scrollable_content, R.id.payment_card_container, R.id.billing_address_text,
                R.id.checkbox_billing_same_as_shipping, R.id.shipping_address_text, R.id.address_form_container,
                R.id.billing_address_group, R.id.group_new_billing_address, R.id.button_cancel, R.id.button_save};
        View[] views = new View[ids.length];
        // Throws at the first null lookup, so the message names the earliest missing id and later
        // ids go unsearched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A wrong view type under any id shows up as ClassCastException inside the constructor,
        // after every lookup has passed.
        return new BottomSheetDialogAcceleratedAddPaymentBinding((LinearLayout) view, views);
    }
}
