/*
 * Gives typed access to the FrameLayout root of the row_ams layout and to one required ImageView
 * found under image_ams_banner.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * View binding of row_ams (field names as ProductListAdapter reads them).
 */
public final class RowAmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView b;

  /**
   * Only bind calls this, once the image_ams_banner lookup has returned non-null.
   */
  private RowAmsBinding(@NonNull FrameLayout rootView, @NonNull ImageView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view, so a given parent only supplies layout params. The
    // explicit addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_ams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAmsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible missing-view message names image_ams_banner. A root
    // that is not a FrameLayout fails at the cast instead.
    missingId: {
      id = R.id.image_ams_banner;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new RowAmsBinding((FrameLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
