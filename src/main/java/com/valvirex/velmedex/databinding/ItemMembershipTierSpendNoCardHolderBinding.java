/*
 * Binds the membership tier spend-only item layout, a variant with a spend track and a
 * looking-for-more block but no points track. The inflate overloads create the view and hand it to
 * bind. bind can also be called on an existing root. bind checks the required child ids one after
 * another, stopping at the first one that is absent, and reports that id in the exception. On
 * success it stores the root, the spend progress bar and four text views in final fields that
 * never change.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMembershipTierSpendNoCardHolderBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires the view it gets to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Spend track progress bar, found under progress_tier_membership_spend.
     */
    public final LinearProgressIndicator spendProgress;
    public final AppCompatTextView description;
    public final AppCompatTextView header;
    /**
     * The description text under the looking-for-more block is exposed here; its heading text is
     * only required to exist.
     */
    public final AppCompatTextView lookingForMoreDescription;
    public final AppCompatTextView spendRelationValues;

    /**
     * Called only from bind, after every argument has been checked for null. Only the root and
     * five views are kept. The card, the or text and its two side views, the footer, the
     * looking-for-more heading and the your-spend text are still required by bind.
     */
    private ItemMembershipTierSpendNoCardHolderBinding(ConstraintLayout constraintLayout, MaterialCardView trackerLinesCard, LinearProgressIndicator spendProgressIndicator, AppCompatTextView orText, AppCompatTextView descriptionText, AppCompatTextView footerText, AppCompatTextView headerText, AppCompatTextView lookingForMoreText, AppCompatTextView lookingForMoreDescriptionText, AppCompatTextView spendRelationValuesText, AppCompatTextView yourSpendText, View leftOrView, View rightOrView) {
        this.rootView = constraintLayout;
        this.spendProgress = spendProgressIndicator;
        this.description = descriptionText;
        this.header = headerText;
        this.lookingForMoreDescription = lookingForMoreDescriptionText;
        this.spendRelationValues = spendRelationValuesText;
    }

    /**
     * The root is inflated detached and added to viewGroup only when attachToParent is true. A
     * null viewGroup with attachToParent true fails at addView.
     */
    public static ItemMembershipTierSpendNoCardHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_membership_tier_spend_no_card_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Twelve lookups run in a fixed nested order, each searched below view and cast to its
     * expected class. A wrong class for a present id surfaces as ClassCastException, not as the
     * missing-view error.
     */
    public static ItemMembershipTierSpendNoCardHolderBinding bind(View view) {
        // missingId always names the lookup in progress, so the exception at the end reports
        // exactly the view whose search returned null.
        int missingId = R.id.card_tier_membership_tracker_lines;
        MaterialCardView trackerLinesCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_tier_membership_tracker_lines);
        if (trackerLinesCard != null) {
            missingId = R.id.progress_tier_membership_spend;
            LinearProgressIndicator spendProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_tier_membership_spend);
            if (spendProgressIndicator != null) {
                missingId = R.id.text_or;
                AppCompatTextView orText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_or);
                if (orText != null) {
                    missingId = R.id.text_tier_membership_description;
                    AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_description);
                    if (descriptionText != null) {
                        missingId = R.id.text_tier_membership_footer;
                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_footer);
                        if (footerText != null) {
                            missingId = R.id.text_tier_membership_header;
                            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_header);
                            if (headerText != null) {
                                // Unlike the spend-and-points layout, this one requires both
                                // looking-for-more views, and they are checked before the spend
                                // relation values.
                                missingId = R.id.text_tier_membership_looking_for_more;
                                AppCompatTextView lookingForMoreText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_looking_for_more);
                                if (lookingForMoreText != null) {
                                    missingId = R.id.text_tier_membership_looking_for_more_description;
                                    AppCompatTextView lookingForMoreDescriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_looking_for_more_description);
                                    if (lookingForMoreDescriptionText != null) {
                                        missingId = R.id.text_tier_membership_spend_relation_values;
                                        AppCompatTextView spendRelationValuesText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_spend_relation_values);
                                        if (spendRelationValuesText != null) {
                                            missingId = R.id.text_tier_membership_your_spend;
                                            AppCompatTextView yourSpendText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_your_spend);
                                            if (yourSpendText != null) {
                                                missingId = R.id.view_left_or;
                                                View leftOrView = ViewBindings.findChildViewById(view, R.id.view_left_or);
                                                if (leftOrView != null) {
                                                    missingId = R.id.view_right_or;
                                                    View rightOrView = ViewBindings.findChildViewById(view, R.id.view_right_or);
                                                    if (rightOrView != null) {
                                                        // Only reached when all twelve views exist; the root
                                                        // cast to ConstraintLayout is applied here.
                                                        return new ItemMembershipTierSpendNoCardHolderBinding((ConstraintLayout) view, trackerLinesCard, spendProgressIndicator, orText, descriptionText, footerText, headerText, lookingForMoreText, lookingForMoreDescriptionText, spendRelationValuesText, yourSpendText, leftOrView, rightOrView);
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
        // Example: with every view present except view_right_or, the walk reaches the last lookup,
        // missingId holds view_right_or, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates with no parent and no attachment; the root's layout params from the layout are not
     * generated without a parent.
     */
    public static ItemMembershipTierSpendNoCardHolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root stored by the constructor, the same view bind was given.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
