/*
 * Binds layout_tender_shift_message to a LinearLayout root and its one required TextView. inflate
 * creates the tree, attaches it if asked, then delegates to bind, which either returns a complete
 * binding or throws naming the missing view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of layout_tender_shift_message. All of them are non-null once bind returns.
 */
public final class LayoutTenderShiftMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTenderShiftMessage;

  private LayoutTenderShiftMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTenderShiftMessage) {
    this.rootView = rootView;
    this.textTenderShiftMessage = textTenderShiftMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tender_shift_message, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTenderShiftMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_tender_shift_message;
      // findChildViewById searches the root's descendants, so an id placed on the root itself
      // would not match.
      TextView textTenderShiftMessage = ViewBindings.findChildViewById(rootView, id);
      if (textTenderShiftMessage == null) {
        break missingId;
      }

      return new LayoutTenderShiftMessageBinding((LinearLayout) rootView, textTenderShiftMessage);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
