/*
 * Binds the dialog_long_press_item layout: a text view and an icon under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind looks up the text first and then the icon,
 * returning the binding only when both exist and otherwise throwing with the missing id's resource
 * name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogLongPressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dialogItemTextView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds references only. The null checks happen in bind before this constructor is called.
   */
  private DialogLongPressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dialogItemTextView, @NonNull ImageView imgIcon) {
    this.rootView = rootView;
    this.dialogItemTextView = dialogItemTextView;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongPressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongPressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching follows as a separate step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_long_press_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongPressItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Checked before img_icon, so when both are missing the error names dialog_item_text_view.
      id = R.id.dialog_item_text_view;
      MaterialTextView dialogItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTextView == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogLongPressItemBinding((ConstraintLayout) rootView, dialogItemTextView,
          imgIcon);
    }
    // id still holds the lookup that broke out, and its "package:id/name" form completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
