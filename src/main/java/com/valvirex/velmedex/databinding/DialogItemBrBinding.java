/*
 * Binds the dialog_item_br layout: an icon image, an option text and a separator view inside a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind resolves the three
 * children in order and throws on the first one it cannot find.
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

public final class DialogItemBrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MaterialTextView textviewOption;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, and every field refers to a view found in the tree
   * passed to it.
   */
  private DialogItemBrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull MaterialTextView textviewOption, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.textviewOption = textviewOption;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so the root is added at most
    // once, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item_br, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // With img_icon present but textview_option missing, the second check breaks out and the
    // message names textview_option.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textview_option;
      MaterialTextView textviewOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewOption == null) {
        break missingId;
      }

      // viewSeparator is a plain View, so any view type with this id satisfies the check.
      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogItemBrBinding((ConstraintLayout) rootView, imgIcon, textviewOption,
          viewSeparator);
    }
    // Converts the failed id to its "package:id/name" form so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
