/*
 * Binds viewholder_product_color_by_price_dark: a ConstraintLayout root with two price TextViews,
 * a color item LinearLayout, a RecyclerView and two plain views. Unlike the non-dark
 * color-by-price binding, it has no discount TextView, and its RecyclerView uses the ID
 * color_recycler_view. inflate creates the tree, and bind resolves the six children in a fixed
 * order, throwing on the first missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of viewholder_product_color_by_price_dark.
 */
public final class ViewholderProductColorByPriceDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textProductCurrentPrice;

  @NonNull
  public final TextView textProductRegularPrice;

  @NonNull
  public final LinearLayout colorItemLayout;

  /**
   * Found under color_recycler_view; it must be a RecyclerView or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  /**
   * layoutSpace and viewColorGroup are typed as View, so bind only requires that views with these
   * IDs exist.
   */
  @NonNull
  public final View layoutSpace;

  @NonNull
  public final View viewColorGroup;

  private ViewholderProductColorByPriceDarkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textProductCurrentPrice, @NonNull TextView textProductRegularPrice, @NonNull LinearLayout colorItemLayout, @NonNull RecyclerView colorRecyclerView, @NonNull View layoutSpace, @NonNull View viewColorGroup) {
    this.rootView = rootView;
    this.textProductCurrentPrice = textProductCurrentPrice;
    this.textProductRegularPrice = textProductRegularPrice;
    this.colorItemLayout = colorItemLayout;
    this.colorRecyclerView = colorRecyclerView;
    this.layoutSpace = layoutSpace;
    this.viewColorGroup = viewColorGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorByPriceDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorByPriceDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts;
    // attaching happens afterwards when requested.
    View root = inflater.inflate(R.layout.viewholder_product_color_by_price_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorByPriceDarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is current price, regular price, color item layout, recycler, space, color
    // group; with both price views missing, only text_product_current_price is reported.
    missingId: {
      id = R.id.text_product_current_price;
      TextView textProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductCurrentPrice == null) {
        break missingId;
      }

      id = R.id.text_product_regular_price;
      TextView textProductRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductRegularPrice == null) {
        break missingId;
      }

      id = R.id.color_item_layout;
      LinearLayout colorItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorItemLayout == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_space;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.view_color_group;
      View viewColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewColorGroup == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a ConstraintLayout; the six children are
      // already non-null here.
      return new ViewholderProductColorByPriceDarkBinding((ConstraintLayout) rootView, textProductCurrentPrice, textProductRegularPrice, colorItemLayout, colorRecyclerView, layoutSpace, viewColorGroup);
    }
    // Runs only after a break; id names the failed lookup, for example color_recycler_view if the
    // first three were found and the recycler was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
