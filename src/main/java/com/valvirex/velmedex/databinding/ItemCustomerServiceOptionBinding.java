/*
 * Gives typed access to the text view and image of item_customer_service_option from an already
 * inflated root. There is no inflate method, so callers inflate the layout themselves and pass its
 * root to bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_customer_service_option.
 */
public final class ItemCustomerServiceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView ivPrivacyChoices;

  private ItemCustomerServiceOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text, @NonNull ImageView ivPrivacyChoices) {
    this.rootView = rootView;
    this.text = text;
    this.ivPrivacyChoices = ivPrivacyChoices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Looked up second, so if both children are missing the error names R.id.text, the first one
      // tried.
      id = R.id.iv_privacy_choices;
      ImageView ivPrivacyChoices = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyChoices == null) {
        break missingId;
      }
      return new ItemCustomerServiceOptionBinding((ConstraintLayout) rootView, text, ivPrivacyChoices);
    }
    // Because id is reassigned before each lookup, it holds the failing ID here. For example, if
    // text is found but iv_privacy_choices is absent, the message ends in iv_privacy_choices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
