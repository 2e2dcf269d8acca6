/*
 * Binds item_filter_color, whose LinearLayout root holds a FrameLayout, a TextView and an
 * AppCompatImageView. These are identified by color_item_layout, txt_color_filter and
 * view_product_color_pattern. Both inflate paths build the tree and call bind. bind checks the
 * three ids one after another, tracking the current id so a failure reports exactly which one was
 * absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_filter_color.
 */
public final class ItemFilterColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout colorItemLayout;

  @NonNull
  public final TextView txtColorFilter;

  /**
   * The view under this id must be an AppCompatImageView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView viewProductColorPattern;

  private ItemFilterColorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout colorItemLayout, @NonNull TextView txtColorFilter, @NonNull AppCompatImageView viewProductColorPattern) {
    this.rootView = rootView;
    this.colorItemLayout = colorItemLayout;
    this.txtColorFilter = txtColorFilter;
    this.viewProductColorPattern = viewProductColorPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the returned View is the
    // layout root. Attaching is a separate addView call.
    View root = inflater.inflate(R.layout.item_filter_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_item_layout;
      FrameLayout colorItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorItemLayout == null) {
        break missingId;
      }

      id = R.id.txt_color_filter;
      TextView txtColorFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtColorFilter == null) {
        break missingId;
      }

      id = R.id.view_product_color_pattern;
      AppCompatImageView viewProductColorPattern = ViewBindings.findChildViewById(rootView, id);
      if (viewProductColorPattern == null) {
        break missingId;
      }

      // All three children are non-null here, matching the @NonNull fields. The constructor is
      // private, so this line is the only place a binding is created.
      return new ItemFilterColorBinding((LinearLayout) rootView, colorItemLayout, txtColorFilter, viewProductColorPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
