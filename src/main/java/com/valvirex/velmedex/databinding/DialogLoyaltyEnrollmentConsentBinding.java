/*
 * Binds the loyalty enrollment consent dialog layout to typed views. inflate creates the tree from
 * R.layout.dialog_loyalty_enrollment_consent and passes its root to bind. bind checks fifteen
 * required children one after another in a fixed order and throws NullPointerException with the
 * resource name of the first one missing. All fifteen go to the private constructor, which keeps
 * only the continue button, the continue-as-guest text and the terms legend text, plus the root
 * ConstraintLayout that getRoot returns.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class DialogLoyaltyEnrollmentConsentBinding implements ViewBinding {
    /**
     * These three are the only child views reachable after binding; the other twelve are checked
     * during bind but not stored.
     */
    public final Button buttonContinue;
    public final AppCompatTextView textContinueAsGuest;
    public final AppCompatTextView textTermsConditionsLegend;
    /**
     * The root is private and read through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;

    /**
     * The parameters follow the lookup order in bind. Many of them share the AppCompatTextView
     * type, so reordering them here or at the call site would bind the wrong views to the public
     * fields without a compile error.
     */
    private DialogLoyaltyEnrollmentConsentBinding(ConstraintLayout rootView, Button buttonContinue, AppCompatImageView imageFreeShipping, AppCompatImageView imagePointPerSpent, AppCompatTextView textAndMore, AppCompatTextView textContinueAsGuest, AppCompatTextView textContinueAsGuestLegend, AppCompatTextView textFreeShippingSubtitle, AppCompatTextView textFreeShippingTitle, AppCompatTextView textPointPerSpentSubtitle, AppCompatTextView textPointPerSpentTitle, AppCompatTextView textSubtitle, AppCompatTextView textTermsConditionsLegend, AppCompatTextView textTitle, View viewContinueAsGuestBackground, View viewSeparator) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.textContinueAsGuest = textContinueAsGuest;
        this.textTermsConditionsLegend = textTermsConditionsLegend;
    }

    public static DialogLoyaltyEnrollmentConsentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params have no parent to apply to
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    public static DialogLoyaltyEnrollmentConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the view is added
        // afterwards, which needs a non-null parent or addView throws.
        View inflate = inflater.inflate(R.layout.dialog_loyalty_enrollment_consent, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogLoyaltyEnrollmentConsentBinding bind(View view) {
        // id is overwritten before every lookup, so whichever lookup returns null leaves its own
        // id for the error message. For example, a layout lacking text_subtitle reports that name
        // after the ten earlier checks pass.
        int id = R.id.button_continue;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.image_free_shipping;
            // Each cast assumes the layout declares that id with a compatible view class; a
            // mismatched type fails with ClassCastException, not with the missing-view message.
            AppCompatImageView imageFreeShipping = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageFreeShipping != null) {
                id = R.id.image_point_per_spent;
                AppCompatImageView imagePointPerSpent = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (imagePointPerSpent != null) {
                    id = R.id.text_and_more;
                    AppCompatTextView textAndMore = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (textAndMore != null) {
                        id = R.id.text_continue_as_guest;
                        AppCompatTextView textContinueAsGuest = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (textContinueAsGuest != null) {
                            id = R.id.text_continue_as_guest_legend;
                            AppCompatTextView textContinueAsGuestLegend = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (textContinueAsGuestLegend != null) {
                                id = R.id.text_free_shipping_subtitle;
                                AppCompatTextView textFreeShippingSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (textFreeShippingSubtitle != null) {
                                    id = R.id.text_free_shipping_title;
                                    AppCompatTextView textFreeShippingTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (textFreeShippingTitle != null) {
                                        id = R.id.text_point_per_spent_subtitle;
                                        AppCompatTextView textPointPerSpentSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (textPointPerSpentSubtitle != null) {
                                            id = R.id.text_point_per_spent_title;
                                            AppCompatTextView textPointPerSpentTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (textPointPerSpentTitle != null) {
                                                id = R.id.text_subtitle;
                                                AppCompatTextView textSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (textSubtitle != null) {
                                                    id = R.id.text_terms_conditions_legend;
                                                    // The terms legend text is the third of the views
                                                    // kept as a public field.
                                                    AppCompatTextView textTermsConditionsLegend = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (textTermsConditionsLegend != null) {
                                                        id = R.id.text_title;
                                                        AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (textTitle != null) {
                                                            id = R.id.view_continue_as_guest_background;
                                                            // The background and the separator are looked up as
                                                            // plain View, so any view class with these ids
                                                            // passes.
                                                            View viewContinueAsGuestBackground = ViewBindings.findChildViewById(view, id);
                                                            if (viewContinueAsGuestBackground != null) {
                                                                id = R.id.view_separator;
                                                                View viewSeparator = ViewBindings.findChildViewById(view, id);
                                                                if (viewSeparator != null) {
                                                                    // Reached only when all fifteen lookups succeed; the
                                                                    // root is cast to ConstraintLayout, so the layout
                                                                    // root must be one.
                                                                    return new DialogLoyaltyEnrollmentConsentBinding((ConstraintLayout) view, button, imageFreeShipping, imagePointPerSpent, textAndMore, textContinueAsGuest, textContinueAsGuestLegend, textFreeShippingSubtitle, textFreeShippingTitle, textPointPerSpentSubtitle, textPointPerSpentTitle, textSubtitle, textTermsConditionsLegend, textTitle, viewContinueAsGuestBackground, viewSeparator);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left by the failed lookup into its full resource name for
        // the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind.
        return this.rootView;
    }
}
