/*
 * Binds item_department_filter_tag, whose FrameLayout root holds a LinearLayout container and the
 * department label TextView. inflate creates the tree and calls bind. bind checks the container
 * first, then the label, and returns a binding only when both exist. Widget types are written
 * fully qualified instead of imported.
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
 * View binding of item_department_filter_tag.
 */
public final class ItemDepartmentFilterTagBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Field order matches both the constructor parameters and the lookup order in bind: container
   * first, then label.
   */
  @NonNull
  public final android.widget.LinearLayout containerTagDepartment;

  @NonNull
  public final android.widget.TextView textFilterDepartment;

  private ItemDepartmentFilterTagBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout containerTagDepartment, @NonNull android.widget.TextView textFilterDepartment) {
    this.rootView = rootView;
    this.containerTagDepartment = containerTagDepartment;
    this.textFilterDepartment = textFilterDepartment;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent, so LayoutInflater sizes the root from the parent's
    // layout params without adding it. The explicit addView below performs the attach when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_department_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentFilterTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_tag_department;
      android.widget.LinearLayout containerTagDepartment = ViewBindings.findChildViewById(rootView, id);
      if (containerTagDepartment == null) {
        break missingId;
      }

      // Reassigning id before each lookup lets the error path report whichever child failed. For
      // example, it reports the label ID when the container is present but the label is not.
      id = R.id.text_filter_department;
      android.widget.TextView textFilterDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textFilterDepartment == null) {
        break missingId;
      }

      return new ItemDepartmentFilterTagBinding((android.widget.FrameLayout) rootView, containerTagDepartment, textFilterDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
