/*
 * Gives typed access to a signed-in account header: email, hello-name and edit-account texts in a
 * ConstraintLayout root that is also exposed as container. inflate hands the new tree to bind.
 * Bind reuses the root, finds the three texts by ID in order and throws naming the first missing
 * one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemAccountHeaderSignedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textAccountEmail;

  @NonNull
  public final TextView textAccountHelloName;

  @NonNull
  public final TextView textEditAccount;

  private ItemAccountHeaderSignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textAccountEmail,
      @NonNull TextView textAccountHelloName, @NonNull TextView textEditAccount) {
    this.rootView = rootView;
    this.container = container;
    this.textAccountEmail = textAccountEmail;
    this.textAccountHelloName = textAccountHelloName;
    this.textEditAccount = textEditAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountHeaderSignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountHeaderSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the header root itself, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_account_header_signed, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountHeaderSignedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Taken from rootView directly, so it cannot be missing and never sets id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run email, hello name, then edit account, so a layout missing all three reports
      // text_account_email.
      id = R.id.text_account_email;
      TextView textAccountEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountEmail == null) {
        break missingId;
      }

      id = R.id.text_account_hello_name;
      TextView textAccountHelloName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountHelloName == null) {
        break missingId;
      }

      id = R.id.text_edit_account;
      TextView textEditAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEditAccount == null) {
        break missingId;
      }

      // Both the root field and container receive the same cast rootView.
      return new ItemAccountHeaderSignedBinding((ConstraintLayout) rootView, container,
          textAccountEmail, textAccountHelloName, textEditAccount);
    }
    // Only reached by a break, when id names the text view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
