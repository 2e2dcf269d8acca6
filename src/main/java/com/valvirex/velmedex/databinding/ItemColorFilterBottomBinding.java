/*
 * Gives typed access to a color filter item whose ConstraintLayout root holds an inner
 * ConstraintLayout, a color image, a check image, a color name and a border view. inflate builds
 * the item and passes it to bind, which looks up the five ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_color_filter_bottom.
 */
public final class ItemColorFilterBottomBinding implements ViewBinding {
  /**
   * The view bind receives, cast to ConstraintLayout; it is distinct from ctrColor, which is
   * looked up as a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrColor;

  @NonNull
  public final ImageView imageFilterColor;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView txtColorName;

  @NonNull
  public final View viewBorder;

  private ItemColorFilterBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctrColor, @NonNull ImageView imageFilterColor, @NonNull ImageView imgCheck, @NonNull TextView txtColorName, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ctrColor = ctrColor;
    this.imageFilterColor = imageFilterColor;
    this.imgCheck = imgCheck;
    this.txtColorName = txtColorName;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorFilterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static ItemColorFilterBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return the parent instead of this item, so attach stays
    // false and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_color_filter_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorFilterBottomBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that its value after a break is the id that failed.
    int id;
    missingId: {
      id = R.id.ctr_color;
      ConstraintLayout ctrColor = ViewBindings.findChildViewById(rootView, id);
      if (ctrColor == null) {
        break missingId;
      }

      id = R.id.image_filter_color;
      ImageView imageFilterColor = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterColor == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txt_color_name;
      TextView txtColorName = ViewBindings.findChildViewById(rootView, id);
      if (txtColorName == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id passes the lookup.
      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      return new ItemColorFilterBottomBinding((ConstraintLayout) rootView, ctrColor, imageFilterColor, imgCheck, txtColorName, viewBorder);
    }
    // For an item missing only img_check, ctr_color and image_filter_color pass, the third check
    // breaks out, and the message ends in id/img_check; txt_color_name and view_border are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
