/*
 * Binds the message text and close button of low_stock_info_bottom_sheet_dialog under a
 * LinearLayout root. inflate builds the tree, attaches it if asked, then calls bind, which finds
 * message_text and then close_button and throws on the first missing one, so a returned binding
 * has both set.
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
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of low_stock_info_bottom_sheet_dialog. All of them are non-null once bind returns.
 */
public final class LowStockInfoBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button closeButton;

  private LowStockInfoBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowStockInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowStockInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.low_stock_info_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowStockInfoBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.message_text;
      // findChildViewById searches below the root only; a view with this id but of another type
      // fails with ClassCastException on assignment.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Never runs if message_text was missing, so the message names message_text even when
      // close_button is also absent.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LowStockInfoBottomSheetDialogBinding((LinearLayout) rootView, messageText, closeButton);
    }
    // id still holds the failed lookup's id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
