/*
 * Gives typed access to the views of the guest checkout dialog layout: a guest checkout button, a
 * payment image and a close image. Both inflate overloads end in bind, which can also take a root
 * that was inflated elsewhere. bind checks the three views in a fixed order and builds the binding
 * only when every one is found.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaypalOrGuestCheckoutBinding implements ViewBinding {
    public final Button buttonGuestCheckoutPayPalDialog;
    public final ImageView buttonPayPalPaymentPayPalDialog;
    public final ImageView imageClosePayPalDialog;
    private final ConstraintLayout rootView;

    private DialogPaypalOrGuestCheckoutBinding(ConstraintLayout rootView, Button buttonGuestCheckoutPayPalDialog, ImageView buttonPayPalPaymentPayPalDialog, ImageView imageClosePayPalDialog) {
        this.rootView = rootView;
        this.buttonGuestCheckoutPayPalDialog = buttonGuestCheckoutPayPalDialog;
        this.buttonPayPalPaymentPayPalDialog = buttonPayPalPaymentPayPalDialog;
        this.imageClosePayPalDialog = imageClosePayPalDialog;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPaypalOrGuestCheckoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the root gets layout params from the parent
     * without being added to it. addView then attaches it only when asked, and a null parent with
     * attachToParent true fails at that call.
     */
    public static DialogPaypalOrGuestCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_paypal_or_guest_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPaypalOrGuestCheckoutBinding bind(View rootView) {
        // i holds the ID of the view currently being looked up, so a failed lookup leaves the
        // missing view's ID in it. For example, if the guest button is found but the payment image
        // is not, the message names the payment image.
        int i = R.id.button_guest_checkout_pay_pal_dialog;
        Button buttonGuestCheckoutPayPalDialog = (Button) ViewBindings.findChildViewById(rootView, R.id.button_guest_checkout_pay_pal_dialog);
        if (buttonGuestCheckoutPayPalDialog != null) {
            i = R.id.button_pay_pal_payment_pay_pal_dialog;
            ImageView buttonPayPalPaymentPayPalDialog = (ImageView) ViewBindings.findChildViewById(rootView, R.id.button_pay_pal_payment_pay_pal_dialog);
            if (buttonPayPalPaymentPayPalDialog != null) {
                i = R.id.image_close_pay_pal_dialog;
                ImageView imageClosePayPalDialog = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_close_pay_pal_dialog);
                if (imageClosePayPalDialog != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // type raises ClassCastException here.
                    return new DialogPaypalOrGuestCheckoutBinding((ConstraintLayout) rootView, buttonGuestCheckoutPayPalDialog, buttonPayPalPaymentPayPalDialog, imageClosePayPalDialog);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
