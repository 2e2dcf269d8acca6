/*
 * Binds item_update_store_header, a FrameLayout root with one required TextView, so callers can
 * set the header text without an ID lookup. inflate loads the layout, attaches it only on request,
 * and passes the root to bind. bind either returns the binding or throws a NullPointerException
 * naming header_title_text.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_update_store_header. All of them are non-null once bind returns.
 */
public final class ItemUpdateStoreHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  private ItemUpdateStoreHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView headerTitleText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateStoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root itself rather than the parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.item_update_store_header, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateStoreHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type throws ClassCastException here, even
      // though the text view was found.
      return new ItemUpdateStoreHeaderBinding((FrameLayout) rootView, headerTitleText);
    }
    // There is only one lookup, so id can only be R.id.header_title_text when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
