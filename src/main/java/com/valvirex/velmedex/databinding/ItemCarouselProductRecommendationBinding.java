/*
 * Binds item_carousel_product_recommendation: a ConstraintLayout root with a section title, a
 * call-to-action text, a RecyclerView for products and a constraint Group over them. Unlike the
 * other bindings, bind nests its lookups in if blocks instead of a labeled block. The effect is
 * the same: the four ids are tried in order and the first missing one is named in the exception.
 * Only the three-argument inflate exists, and none of the members carry nullness annotations.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * A titled recommendation carousel: title, call to action, the product list and the group that shows them.
 */
public final class ItemCarouselProductRecommendationBinding implements ViewBinding {
    /**
     * Set only by bind through the cast. A root that is not a ConstraintLayout throws
     * ClassCastException there.
     */
    private final ConstraintLayout rootView;
    public final TextView tvSectionTitle;
    public final TextView sectionCallToAction;
    public final RecyclerView rvProductRecommendations;
    /**
     * A constraint Group, which lets one visibility setting apply to all views it references.
     */
    public final Group sectionGroup;

    private ItemCarouselProductRecommendationBinding(ConstraintLayout rootView, TextView tvSectionTitle,
            TextView sectionCallToAction, RecyclerView rvProductRecommendations, Group sectionGroup) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
        this.sectionCallToAction = sectionCallToAction;
        this.rvProductRecommendations = rvProductRecommendations;
        this.sectionGroup = sectionGroup;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCarouselProductRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params but does not attach. Attaching is left
        // to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_product_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselProductRecommendationBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails and control drops to the
        // throw it holds the failing id.
        int id = R.id.tv_section_title;
        TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSectionTitle != null) {
            id = R.id.section_call_to_action;
            TextView sectionCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (sectionCallToAction != null) {
                id = R.id.rv_product_recommendations;
                RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                if (rv != null) {
                    id = R.id.section_group;
                    Group group = ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {
                        return new ItemCarouselProductRecommendationBinding((ConstraintLayout) rootView, tvSectionTitle, sectionCallToAction, rv, group);
                    }
                }
            }
        }
        // Reached only when one lookup returned null. For example, with the RecyclerView missing,
        // id is rv_product_recommendations and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
