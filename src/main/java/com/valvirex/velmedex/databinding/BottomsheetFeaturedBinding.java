/*
 * Exposes the featured menu sheet's root linear layout, its header and a RecyclerView for the
 * menu. inflate builds the layout, adds it to parent only on request, and calls bind. bind
 * requires both children and throws a NullPointerException naming the first missing id.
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
 * View binding of bottomsheet_featured.
 */
public final class BottomsheetFeaturedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;

  private BottomsheetFeaturedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader header, @NonNull androidx.recyclerview.widget.RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.menuRecyclerView = menuRecyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent and the caller
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFeaturedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the id that was missing. A missing header
      // gives R.id.header; a missing list gives R.id.menu_recycler_view.
      id = R.id.header;
      com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      androidx.recyclerview.widget.RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BottomsheetFeaturedBinding((android.widget.LinearLayout) rootView, header, menuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
