/*
 * Binds item_view_tab_departments, a ConstraintLayout root with a TextView and a plain View, into
 * two public final fields. inflate hands the inflated root to bind. bind resolves
 * text_department_name and then view_selected, throwing a NullPointerException that names
 * whichever is missing first. Otherwise it casts the root to ConstraintLayout and stores it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_view_tab_departments.
 */
public final class ItemViewTabDepartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDepartmentName;

  /**
   * Plain View type, so only View methods such as setVisibility or setBackgroundColor are
   * available without a cast.
   */
  @NonNull
  public final View viewSelected;

  private ItemViewTabDepartmentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDepartmentName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.textDepartmentName = textDepartmentName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the ConstraintLayout root rather than the parent, so the
    // cast in bind holds.
    View root = inflater.inflate(R.layout.item_view_tab_departments, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_department_name;
      TextView textDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentName == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // This is reached only after the text view was found, so a layout missing both views reports
      // text_department_name.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemViewTabDepartmentsBinding((ConstraintLayout) rootView, textDepartmentName, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
