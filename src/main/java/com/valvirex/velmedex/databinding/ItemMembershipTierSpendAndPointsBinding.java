/*
 * Binds the membership tier spend-and-points item layout to typed view references. Both inflate
 * overloads end in bind, and callers who already hold an inflated root can call bind directly.
 * bind looks up each required child by id in a fixed order. It either builds the binding or throws
 * an exception that names the first id it could not find. The finished object keeps only final
 * references: the root, the two progress indicators and the four text views that callers fill in.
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

public final class ItemMembershipTierSpendAndPointsBinding implements ViewBinding {
    /**
     * Progress bar for the points track, found under progress_tier_membership_points; it is set
     * once in the constructor and never reassigned.
     */
    public final LinearProgressIndicator pointsProgress;
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout's root must be one.
     */
    private final ConstraintLayout rootView;
    public final LinearProgressIndicator spendProgress;
    public final AppCompatTextView description;
    public final AppCompatTextView header;
    public final AppCompatTextView pointsRelationValues;
    public final AppCompatTextView spendRelationValues;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Only the root and the six public views are stored. bind still requires the card, the
     * or text, the footer, the your-points text, the your-spend text and both or views, so
     * removing any of them from the layout makes binding fail.
     */
    private ItemMembershipTierSpendAndPointsBinding(ConstraintLayout constraintLayout, MaterialCardView trackerLinesCard, LinearProgressIndicator pointsProgressIndicator, LinearProgressIndicator spendProgressIndicator, AppCompatTextView orText, AppCompatTextView descriptionText, AppCompatTextView footerText, AppCompatTextView headerText, AppCompatTextView pointsRelationValuesText, AppCompatTextView spendRelationValuesText, AppCompatTextView yourPointsText, AppCompatTextView yourSpendText, View leftOrView, View rightOrView) {
        this.rootView = constraintLayout;
        this.pointsProgress = pointsProgressIndicator;
        this.spendProgress = spendProgressIndicator;
        this.description = descriptionText;
        this.header = headerText;
        this.pointsRelationValues = pointsRelationValuesText;
        this.spendRelationValues = spendRelationValuesText;
    }

    /**
     * Inflates with attachToRoot false and adds the root to viewGroup afterwards only when
     * attachToParent is true. This way bind always receives the layout's own root rather than the
     * parent. Passing attachToParent true with a null viewGroup throws at addView.
     */
    public static ItemMembershipTierSpendAndPointsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup as the root argument lets the inflater build layout params for the
        // item from the parent, even though it is not attached at this point.
        View root = layoutInflater.inflate(R.layout.item_membership_tier_spend_and_points, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the previous one, so the first missing view ends
     * the walk. Lookups search only below view, not view itself. Each result is cast to its widget
     * type, so a child with the right id but another class throws ClassCastException instead of
     * the missing-view error.
     */
    public static ItemMembershipTierSpendAndPointsBinding bind(View view) {
        // missingId is set before each lookup to the id about to be searched, so when a lookup
        // returns null it already names that view for the exception below.
        int missingId = R.id.card_tier_membership_tracker_lines;
        MaterialCardView trackerLinesCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_tier_membership_tracker_lines);
        if (trackerLinesCard != null) {
            missingId = R.id.progress_tier_membership_points;
            LinearProgressIndicator pointsProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_tier_membership_points);
            if (pointsProgressIndicator != null) {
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
                                    missingId = R.id.text_tier_membership_points_relation_values;
                                    AppCompatTextView pointsRelationValuesText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_points_relation_values);
                                    if (pointsRelationValuesText != null) {
                                        missingId = R.id.text_tier_membership_spend_relation_values;
                                        AppCompatTextView spendRelationValuesText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_spend_relation_values);
                                        if (spendRelationValuesText != null) {
                                            missingId = R.id.text_tier_membership_your_points;
                                            AppCompatTextView yourPointsText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_your_points);
                                            if (yourPointsText != null) {
                                                missingId = R.id.text_tier_membership_your_spend;
                                                AppCompatTextView yourSpendText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_tier_membership_your_spend);
                                                if (yourSpendText != null) {
                                                    missingId = R.id.view_left_or;
                                                    View leftOrView = ViewBindings.findChildViewById(view, R.id.view_left_or);
                                                    if (leftOrView != null) {
                                                        missingId = R.id.view_right_or;
                                                        View rightOrView = ViewBindings.findChildViewById(view, R.id.view_right_or);
                                                        if (rightOrView != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the root cast here is where a root that is not a
                                                            // ConstraintLayout would fail.
                                                            return new ItemMembershipTierSpendAndPointsBinding((ConstraintLayout) view, trackerLinesCard, pointsProgressIndicator, spendProgressIndicator, orText, descriptionText, footerText, headerText, pointsRelationValuesText, spendRelationValuesText, yourPointsText, yourSpendText, leftOrView, rightOrView);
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
        // Example: if the card and the points indicator are found but
        // progress_tier_membership_spend is absent, missingId still holds that id, and the message
        // ends with its full name from getResourceName, in package:id/entry form. The type is
        // NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Overload with no parent, so nothing is attached. With a null root the inflater generates no
     * layout params for the item, so whoever adds it to a parent later must supply them.
     */
    public static ItemMembershipTierSpendAndPointsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the view that bind received and cast, so it is the same object the caller passed to
     * bind or that inflate created.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
