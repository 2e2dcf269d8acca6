/*
 * Wraps the inflated item_size_filter_button layout so callers reach its FrameLayout root and its
 * one Button through fields instead of id lookups. Both inflate overloads end in bind, which
 * checks that the button exists under the root and throws if it does not, so a returned binding
 * always holds non-null views.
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
 * View binding of item_size_filter_button.
 */
public final class ItemSizeFilterButtonBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.Button buttonFilterSize;

  private ItemSizeFilterButtonBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.Button buttonFilterSize) {
    this.rootView = rootView;
    this.buttonFilterSize = buttonFilterSize;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeFilterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only so the root receives layout params from it. Attaching is
    // done by hand below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_size_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_filter_size;
      android.widget.Button buttonFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterSize == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemSizeFilterButtonBinding((android.widget.FrameLayout) rootView, buttonFilterSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
