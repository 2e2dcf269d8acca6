/*
 * Binds the item_department_category layout: a category label, an arrow image and two divider
 * views under a ConstraintLayout root. The inflate overloads create the view tree and pass it to
 * bind. bind fetches the four children in a fixed order and stops at the first one missing. Fields
 * are final and set once, so one instance describes one inflated row.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_department_category.
 */
public final class ItemDepartmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textCategoryName;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewBottomDivider;

  private ItemDepartmentCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCategoryName, @NonNull ImageView imageArrow, @NonNull View viewDivider, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.textCategoryName = textCategoryName;
    this.imageArrow = imageArrow;
    this.viewDivider = viewDivider;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the root takes the parent's layout
    // params without being added. The explicit addView below does the attach and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_department_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is label, arrow, divider, then bottom divider; when several are missing, the
      // exception names the earliest in that order.
      id = R.id.text_category_name;
      TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryName == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Arguments are positional, and both dividers are plain View. Swapping them would compile
      // but bind each divider field to the other view.
      return new ItemDepartmentCategoryBinding((ConstraintLayout) rootView, textCategoryName, imageArrow, viewDivider, viewBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
