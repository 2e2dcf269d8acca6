/*
 * Wraps the department chip layout, whose root view is itself the Chip, so there are no child
 * views to look up and the binding holds only that root. inflate builds the view and passes it to
 * bind. bind rejects a null root with a NullPointerException named rootView and casts anything
 * else to Chip, throwing ClassCastException if the root is another view type.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_department_chip.
 */
public final class ItemDepartmentChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemDepartmentChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_department_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDepartmentChipBinding((Chip) rootView);
  }
}
