/*
 * Binds the view_orders_empty_state layout: a LinearLayout root with one required ImageView,
 * error_icon. inflate builds the tree, optionally adds it to the parent, and hands it to bind.
 * bind fails with a NullPointerException naming error_icon when that child is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of view_orders_empty_state. All of them are non-null once bind returns.
 */
public final class ViewOrdersEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  private ViewOrdersEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the returned root is
    // the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.view_orders_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in has an error_icon child but a
      // root that is not a LinearLayout.
      return new ViewOrdersEmptyStateBinding((LinearLayout) rootView, errorIcon);
    }
    // Only reached after the break, so id is error_icon and getResourceName gives its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
