/*
 * Binds item_filter_size_child, a LinearLayout row made of a label, a check image and a divider.
 * inflate and bind share one path. The tree is inflated detached and optionally added to the
 * parent. bind then resolves tv_label, iv_check and divider in that order before building the
 * binding.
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
 * View binding of item_filter_size_child.
 */
public final class ItemFilterSizeChildBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.ImageView ivCheck;

  /**
   * Typed as a plain View, so any view class under the divider id binds without a cast failure.
   */
  @NonNull
  public final android.view.View divider;

  private ItemFilterSizeChildBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvLabel, @NonNull android.widget.ImageView ivCheck, @NonNull android.view.View divider) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.ivCheck = ivCheck;
    this.divider = divider;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSizeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSizeChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_size_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSizeChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      android.widget.TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.iv_check;
      android.widget.ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // If more than one descendant carries this id, the lookup returns the first one it reaches,
      // so the id should appear once in the layout.
      id = R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every lookup above has succeeded, so the three references passed on are non-null as the
      // fields declare.
      return new ItemFilterSizeChildBinding((android.widget.LinearLayout) rootView, tvLabel, ivCheck, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
