/*
 * Gives typed, non-null references to the five views of dialog_enter_barcode_number: a description
 * text, a text input layout with its edit field, and search and cancel buttons. Both inflate
 * overloads end in bind. bind looks up each view once below the given root, then either returns a
 * filled instance or throws an exception naming the first missing view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of dialog_enter_barcode_number.
 */
public final class DialogEnterBarcodeNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textFieldCode;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final Button buttonCancel;

  private DialogEnterBarcodeNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textFieldCode, @NonNull Button buttonSearch, @NonNull Button buttonCancel) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.textInputLayout = textInputLayout;
    this.textFieldCode = textFieldCode;
    this.buttonSearch = buttonSearch;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterBarcodeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The caller must add getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterBarcodeNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout root itself. Attaching happens below, only
    // when asked for.
    View root = inflater.inflate(R.layout.dialog_enter_barcode_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterBarcodeNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: any failed lookup breaks out to the throw after
    // the block, with id still set to the view that was not found. Lookups run in field order, so
    // only the first gap is reported. For example, if text_input_layout is absent, text_field_code
    // is never looked up.
    missingId: {
      id = R.id.description_text;
      // ViewBindings.findChildViewById searches the views beneath rootView rather than matching
      // rootView itself.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_field_code;
      TextInputEditText textFieldCode = ViewBindings.findChildViewById(rootView, id);
      if (textFieldCode == null) {
        break missingId;
      }

      id = R.id.button_search;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogEnterBarcodeNumberBinding((LinearLayout) rootView, descriptionText, textInputLayout, textFieldCode, buttonSearch, buttonCancel);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
