/*
 * Turns the dialog_fragment_info layout into a binding that exposes a description text, a
 * BottomSheetDialogFragmentHeader and a divider view under a ConstraintLayout root. inflate builds
 * the tree and calls bind. bind resolves three required children in order and throws on the first
 * one that is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;

/**
 * Field names do not match the ids: textDescription comes from tv_description, header from
 * view_header and headerDivider from view_header_divider. Search the layout by id, not by field
 * name.
 */
public final class DialogFragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  @NonNull
  public final View headerDivider;

  private DialogFragmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textDescription, @NonNull BottomSheetDialogFragmentHeader header,
      @NonNull View headerDivider) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.header = header;
    this.headerDivider = headerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here. Attaching happens on the next step only when asked, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout that lacks both tv_description and view_header reports
      // tv_description.
      id = R.id.tv_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.view_header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is a different type.
      return new DialogFragmentInfoBinding((ConstraintLayout) rootView, textDescription, header,
          headerDivider);
    }
    // Only a failed lookup reaches this point. The int id is converted to its "package:id/name"
    // form for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
