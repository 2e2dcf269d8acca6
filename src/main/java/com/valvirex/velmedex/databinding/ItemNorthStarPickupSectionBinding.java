/*
 * Binds a pickup section: three TextViews plus a RecyclerView of items, all found under one
 * LinearLayout root. Both inflate overloads end in bind, which checks the four children in a fixed
 * order. It returns a binding only when every one is present; the first absent id stops the search
 * and becomes the exception message.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_north_star_pickup_section, a pickup section of the bag: brand, store, message and its product cards.
 */
public final class ItemNorthStarPickupSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final RecyclerView recyclerItems;

  private ItemNorthStarPickupSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView textBrand, @NonNull TextView textStoreName, @NonNull TextView textMessage, @NonNull RecyclerView recyclerItems) {
    this.rootView = rootView;
    this.textBrand = textBrand;
    this.textStoreName = textStoreName;
    this.textMessage = textMessage;
    this.recyclerItems = recyclerItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarPickupSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarPickupSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the returned view is the layout root and not the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_north_star_pickup_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarPickupSectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so on break it still names the view that was
    // missing. For example, a layout lacking text_message fails after text_brand and
    // text_store_name were found, and recycler_items is never looked up.
    missingId: {
      id = R.id.text_brand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.text_store_name;
      TextView textStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.recycler_items;
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new ItemNorthStarPickupSectionBinding((LinearLayout) rootView, textBrand, textStoreName, textMessage, recyclerItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
