/*
 * Wraps a notification row of two text lines, an info icon and a divider, all children of a
 * LinearLayout root. inflate always hands the new root to bind, which resolves the four children
 * in order and throws on the first missing one. Callers get either a complete binding or an
 * exception naming the absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_north_star_product_notification, one notification under a bag line (first and second line, info icon, divider).
 */
public final class ItemNorthStarProductNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductMessageFirstLine;

  @NonNull
  public final TextView tvProductMessageSecondLine;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Typed as plain View, so any widget type with this id satisfies the lookup and no cast narrows
   * it.
   */
  @NonNull
  public final View divider;

  private ItemNorthStarProductNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProductMessageFirstLine, @NonNull TextView tvProductMessageSecondLine, @NonNull ImageView ivInfo, @NonNull View divider) {
    this.rootView = rootView;
    this.tvProductMessageFirstLine = tvProductMessageFirstLine;
    this.tvProductMessageSecondLine = tvProductMessageSecondLine;
    this.ivInfo = ivInfo;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and its own layout width and height are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root. With attachToParent true it is then added to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.item_north_star_product_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can report which view was
    // missing. For example, a layout without iv_info fails on the third lookup, and divider is not
    // searched.
    missingId: {
      id = R.id.tv_product_message_first_line;
      TextView tvProductMessageFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMessageFirstLine == null) {
        break missingId;
      }

      id = R.id.tv_product_message_second_line;
      TextView tvProductMessageSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMessageSecondLine == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemNorthStarProductNotificationBinding((LinearLayout) rootView, tvProductMessageFirstLine, tvProductMessageSecondLine, ivInfo, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
