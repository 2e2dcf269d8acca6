/*
 * Wraps the views of the dialog_fragment_pre_scanner_warning layout: a scan button, a
 * don't-show-again checkbox, an image, a title, a subtitle and a GapToolbar. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and creates
 * the binding only when all six are found; otherwise it throws. Callers then read the public final
 * fields, and getRoot returns the ConstraintLayout to show or attach.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.mobile.gap.R;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so bind is the only way to get an instance, and each child field
 * holds a view that bind has already null-checked.
 */
public final class DialogFragmentCyviTecWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonScan;

  @NonNull
  public final CheckBox checkDontShowAgain;

  @NonNull
  public final ImageView imageCreditCard;

  @NonNull
  public final TextView textDialogSubtitle;

  @NonNull
  public final TextView textDialogTitle;

  @NonNull
  public final GapToolbar toolbar;

  private DialogFragmentCyviTecWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonScan, @NonNull CheckBox checkDontShowAgain,
      @NonNull ImageView imageCreditCard, @NonNull TextView textDialogSubtitle,
      @NonNull TextView textDialogTitle, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.buttonScan = buttonScan;
    this.checkDontShowAgain = checkDontShowAgain;
    this.imageCreditCard = imageCreditCard;
    this.textDialogSubtitle = textDialogSubtitle;
    this.textDialogTitle = textDialogTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCyviTecWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached, and its XML layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCyviTecWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attaching is always false here, so the view
    // is added at most once, by the step below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_pre_scanner_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCyviTecWarningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The lookups run in this fixed order, so when several views are missing the error names the
    // first one. For example, if check_dont_show_again is absent, id still holds that id when the
    // block is left and the message ends with ":id/check_dont_show_again".
    missingId: {
      id = R.id.button_scan;
      MaterialButton buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.check_dont_show_again;
      CheckBox checkDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkDontShowAgain == null) {
        break missingId;
      }

      id = R.id.image_credit_card;
      ImageView imageCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditCard == null) {
        break missingId;
      }

      id = R.id.text_dialog_subtitle;
      TextView textDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, even if
      // all six children were found.
      return new DialogFragmentCyviTecWarningBinding((ConstraintLayout) rootView, buttonScan,
          checkDontShowAgain, imageCreditCard, textDialogSubtitle, textDialogTitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the failed int id into a
    // "package:type/name" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
