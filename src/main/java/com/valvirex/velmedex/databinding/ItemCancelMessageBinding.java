/*
 * Binds item_cancel_message, a layout whose root is itself a TextView with no looked-up children.
 * bind therefore only checks the view for null and casts it.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_cancel_message. All of them are non-null once bind
 * returns.
 */
public final class ItemCancelMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCancelMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cancel_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelMessageBinding bind(@NonNull View rootView) {
    // The only failure path here besides the cast. No ids are looked up, so there is no missing-id
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new ItemCancelMessageBinding((TextView) rootView);
  }
}
