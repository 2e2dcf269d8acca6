/*
 * Binds the dialog_fragment_earn_redeem_barcode layout to typed fields: a barcode image, a
 * description text, a code text, a close button and a separator view. inflate creates the view
 * tree and passes it to bind. bind resolves the five children in a fixed order and either builds
 * the binding or throws with the name of the first id it could not find. getRoot returns the
 * ConstraintLayout that holds them.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogFragmentEarnRedeemBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBarCode;

  @NonNull
  public final MaterialTextView textBarCodeDesc;

  @NonNull
  public final MaterialTextView textCode;

  @NonNull
  public final MaterialButton textviewCloseButton;

  @NonNull
  public final View viewButtonSeparator;

  /**
   * Stores references only and does no lookups, so it relies on bind having null-checked every
   * argument.
   */
  private DialogFragmentEarnRedeemBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBarCode, @NonNull MaterialTextView textBarCodeDesc,
      @NonNull MaterialTextView textCode, @NonNull MaterialButton textviewCloseButton,
      @NonNull View viewButtonSeparator) {
    this.rootView = rootView;
    this.imageBarCode = imageBarCode;
    this.textBarCodeDesc = textBarCodeDesc;
    this.textCode = textCode;
    this.textviewCloseButton = textviewCloseButton;
    this.viewButtonSeparator = viewButtonSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate and done by hand below, so the root joins the parent at
    // most once. A true attachToParent with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_earn_redeem_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If both image_bar_code and text_code are missing, the first check fails and breaks out, so
    // the message names image_bar_code and text_code is never looked up.
    missingId: {
      id = R.id.image_bar_code;
      ImageView imageBarCode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarCode == null) {
        break missingId;
      }

      id = R.id.text_bar_code_desc;
      MaterialTextView textBarCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textBarCodeDesc == null) {
        break missingId;
      }

      id = R.id.text_code;
      MaterialTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textview_close_button;
      MaterialButton textviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewCloseButton == null) {
        break missingId;
      }

      id = R.id.view_button_separator;
      // The separator is typed as a plain View, so a view of any class that carries this id passes
      // the lookup.
      View viewButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups succeed.
      return new DialogFragmentEarnRedeemBarcodeBinding((ConstraintLayout) rootView, imageBarCode,
          textBarCodeDesc, textCode, textviewCloseButton, viewButtonSeparator);
    }
    // id still holds the lookup that failed, and its resource name becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
