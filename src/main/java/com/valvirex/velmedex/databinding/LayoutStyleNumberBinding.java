/*
 * Wraps a view whose root is the single TextView of layout_style_number; there is only bind, so
 * the caller inflates the layout elsewhere and passes the view in.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_style_number (the product info tab's style number row).
 */
public final class LayoutStyleNumberBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutStyleNumberBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleNumberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view passed is not a TextView.
    return new LayoutStyleNumberBinding((TextView) rootView);
  }
}
