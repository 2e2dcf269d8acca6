/*
 * Same structure as ItemCancelCardBinding but for item_cancel_gift_card: a LinearLayout root with
 * two TextViews, c and b, found by id in that order. Either inflate overload produces the view
 * tree and hands it to bind, which either returns the typed wrapper or throws a
 * NullPointerException naming the first absent id.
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
 * Holds typed references to the views of item_cancel_gift_card. All of them are non-null once bind
 * returns.
 */
public final class ItemCancelGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView b;

  private ItemCancelGiftCardBinding(@NonNull LinearLayout rootView, @NonNull TextView c, @NonNull TextView b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root is inflated without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView, so inflation can still use the parent's
    // layout params. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_cancel_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelGiftCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error reports when several views are absent.
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so every field of the result is non-null.
      return new ItemCancelGiftCardBinding((LinearLayout) rootView, c, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
