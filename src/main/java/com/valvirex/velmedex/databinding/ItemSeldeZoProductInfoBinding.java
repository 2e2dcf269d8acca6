/*
 * Binds item_selde_zo_product_info, a LinearLayout holding a title text and a RecyclerView, to a
 * typed holder. Both inflate overloads build the tree and pass its root to bind. bind checks the
 * title first and then the list, stopping at the first absent one, and otherwise constructs the
 * holder, so callers can use both fields without null checks.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_selde_zo_product_info.
 */
public final class ItemSeldeZoProductInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerProductInfo;

  private ItemSeldeZoProductInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textTitle, @NonNull androidx.recyclerview.widget.RecyclerView recyclerProductInfo) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.recyclerProductInfo = recyclerProductInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeldeZoProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeldeZoProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selde_zo_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeldeZoProductInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Looked up only after text_title was found, so when both are absent the message names
      // text_title, not this one.
      id = R.id.recycler_product_info;
      androidx.recyclerview.widget.RecyclerView recyclerProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductInfo == null) {
        break missingId;
      }

      return new ItemSeldeZoProductInfoBinding((android.widget.LinearLayout) rootView, textTitle, recyclerProductInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
