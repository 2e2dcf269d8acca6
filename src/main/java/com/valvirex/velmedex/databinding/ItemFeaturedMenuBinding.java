/*
 * Wraps a layout whose root view is itself a TextView with no children looked up by id. Callers
 * inflate it, optionally attaching it to a parent, or bind an existing view, and then read the
 * TextView through getRoot.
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
 * View binding of item_featured_menu.
 */
public final class ItemFeaturedMenuBinding implements ViewBinding {
  @NonNull
  private final android.widget.TextView rootView;

  /**
   * Private; bind is the only way to build one, and it has already checked the root for null.
   */
  private ItemFeaturedMenuBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedMenuBinding bind(@NonNull View rootView) {
    // The only validation, since there are no child ids to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new ItemFeaturedMenuBinding((android.widget.TextView) rootView);
  }
}
