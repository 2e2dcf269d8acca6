/*
 * Gives typed access to a card layout rooted in a ConstraintLayout with a title, a location icon,
 * four description TextViews and a button. Instances come only through bind, either directly on an
 * inflated root or via the three-argument inflate, which builds the tree detached and optionally
 * adds it to a parent. bind looks up seven children by id in a fixed order. It constructs the
 * binding only if every lookup succeeds, and otherwise throws with the resource name of the first
 * id not found.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * The home-feed card shown when no store is set (Athleta): title, icon, four description lines and the find-store button.
 */
public final class ItemFeaturedUnavailableStoreAtBinding implements ViewBinding {
    /**
     * All fields are final and set once by the private constructor; bind only reaches the
     * constructor after every view lookup returns non-null, so none of them is null in a built
     * instance.
     */
    private final ConstraintLayout rootView;
    public final TextView textStoreTitle;
    public final ImageView imageStoreLocation;
    public final TextView textDescriptionFirst;
    public final TextView textDescriptionSecond;
    public final TextView textDescriptionThird;
    public final TextView textDescriptionFourth;
    public final Button buttonFindStore;

    /**
     * Private; the argument order must match the order bind passes the views, since several
     * parameters share the TextView type and a swap would still compile.
     */
    private ItemFeaturedUnavailableStoreAtBinding(ConstraintLayout rootView, TextView textStoreTitle, ImageView imageStoreLocation, TextView textDescriptionFirst, TextView textDescriptionSecond, TextView textDescriptionThird, TextView textDescriptionFourth, Button buttonFindStore) {
        this.rootView = rootView;
        this.textStoreTitle = textStoreTitle;
        this.imageStoreLocation = imageStoreLocation;
        this.textDescriptionFirst = textDescriptionFirst;
        this.textDescriptionSecond = textDescriptionSecond;
        this.textDescriptionThird = textDescriptionThird;
        this.textDescriptionFourth = textDescriptionFourth;
        this.buttonFindStore = buttonFindStore;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the only inflate entry point, so callers must pass a parent, possibly null, and an
     * attach flag; the root is inflated detached and added only when attachToParent is true, which
     * then requires parent to be non-null.
     */
    public static ItemFeaturedUnavailableStoreAtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_featured_unavailable_store_at, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeaturedUnavailableStoreAtBinding bind(View rootView) {
        // id is reassigned before each of the seven lookups, so a break leaves it naming the view
        // not found, and the throw after the block reports that name.
        int id;
        missingId: {
            id = R.id.text_store_title;
            TextView textStoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (textStoreTitle == null) {
                break missingId;
            }
            id = R.id.image_store_location;
            ImageView imageStoreLocation = ViewBindings.findChildViewById(rootView, id);
            if (imageStoreLocation == null) {
                break missingId;
            }
            // The four description lines are looked up first to fourth; with
            // text_description_third absent, the first two checks pass, the break happens here,
            // and text_description_fourth and button_find_store are never searched.
            id = R.id.text_description_first;
            TextView textDescriptionFirst = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionFirst == null) {
                break missingId;
            }
            id = R.id.text_description_second;
            TextView textDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionSecond == null) {
                break missingId;
            }
            id = R.id.text_description_third;
            TextView textDescriptionThird = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionThird == null) {
                break missingId;
            }
            id = R.id.text_description_fourth;
            TextView textDescriptionFourth = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionFourth == null) {
                break missingId;
            }
            // The button is looked up last, so it is reported only when all six earlier views were
            // found.
            id = R.id.button_find_store;
            Button buttonFindStore = ViewBindings.findChildViewById(rootView, id);
            if (buttonFindStore == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ItemFeaturedUnavailableStoreAtBinding((ConstraintLayout) rootView, textStoreTitle, imageStoreLocation, textDescriptionFirst, textDescriptionSecond, textDescriptionThird, textDescriptionFourth, buttonFindStore);
        }
        // getResourceName turns the integer id into its full resource name, so the message
        // identifies which view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
