/*
 * Binds the offer details row, exposing the root and the offer text view. bind first requires the
 * bottom separator and then the text, and throws with the missing ID if either lookup returns
 * null.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCheckoutOfferDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView textOfferDetails;

    /**
     * The separator is checked by bind but only the text view is stored, so the separator is
     * reachable only through getRoot.
     */
    private ItemCheckoutOfferDetailsBinding(ConstraintLayout rootView, View separatorBottom, MaterialTextView textOfferDetails) {
        this.rootView = rootView;
        this.textOfferDetails = textOfferDetails;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCheckoutOfferDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachment is forced off in the inflater call and addView is called separately, the
     * parent's layout params apply in both cases.
     */
    public static ItemCheckoutOfferDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_checkout_offer_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCheckoutOfferDetailsBinding bind(View rootView) {
        // i starts at the separator's ID; if the separator is missing, the text view is never
        // looked up and the message names the separator.
        int i = R.id.separator_bottom;
        View separatorBottom = ViewBindings.findChildViewById(rootView, R.id.separator_bottom);
        if (separatorBottom != null) {
            i = R.id.text_offer_details;
            MaterialTextView textOfferDetails = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.text_offer_details);
            if (textOfferDetails != null) {
                return new ItemCheckoutOfferDetailsBinding((ConstraintLayout) rootView, separatorBottom, textOfferDetails);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
