/*
 * Gives typed access to a gift message row: a title, the message text, and an edit button inside a
 * MaterialCardView, all in a ConstraintLayout. inflate builds the tree, and bind resolves the four
 * views by ID in a fixed order. It returns a filled binding or throws a NullPointerException that
 * names the first missing ID.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemAcceleratedGiftMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final MaterialCardView mcvEdit;

  @NonNull
  public final TextView tvGiftMessage;

  @NonNull
  public final TextView tvTitleGiftMessage;

  private ItemAcceleratedGiftMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonEdit, @NonNull MaterialCardView mcvEdit,
      @NonNull TextView tvGiftMessage, @NonNull TextView tvTitleGiftMessage) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.mcvEdit = mcvEdit;
    this.tvGiftMessage = tvGiftMessage;
    this.tvTitleGiftMessage = tvTitleGiftMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return this layout's root; the optional parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.item_accelerated_gift_message, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratedGiftMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run button_edit, mcv_edit, tv_gift_message, then tv_title_gift_message; the first
      // null among them is the one reported.
      id = R.id.button_edit;
      TextView buttonEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.mcv_edit;
      MaterialCardView mcvEdit = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mcvEdit == null) {
        break missingId;
      }

      id = R.id.tv_gift_message;
      TextView tvGiftMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_gift_message;
      TextView tvTitleGiftMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftMessage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
      return new ItemAcceleratedGiftMessageBinding((ConstraintLayout) rootView, buttonEdit, mcvEdit,
          tvGiftMessage, tvTitleGiftMessage);
    }
    // Resolves the numeric id to its resource name so the message shows a name rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
