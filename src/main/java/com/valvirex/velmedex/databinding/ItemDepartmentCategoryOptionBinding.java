/*
 * Inflates or binds item_department_category_option and exposes its one TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere.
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
 * View binding of item_department_category_option.
 */
public final class ItemDepartmentCategoryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDepartmentCategoryOption;

  private ItemDepartmentCategoryOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDepartmentCategoryOption) {
    this.rootView = rootView;
    this.textDepartmentCategoryOption = textDepartmentCategoryOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is not attached;
    // the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_department_category_option, parent, false);
    // parent is @Nullable but is dereferenced here, so passing true for attachToParent needs a
    // non-null parent, or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentCategoryOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A miss breaks out of the labeled block to the shared error path below instead of returning
      // early.
      id = R.id.text_department_category_option;
      TextView textDepartmentCategoryOption = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentCategoryOption == null) {
        break missingId;
      }

      return new ItemDepartmentCategoryOptionBinding((ConstraintLayout) rootView, textDepartmentCategoryOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
