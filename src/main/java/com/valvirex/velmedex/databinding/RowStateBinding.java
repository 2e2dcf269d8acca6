/*
 * Binds row_state, a FrameLayout root holding a single required CheckedTextView. inflate hands the
 * inflated root to bind. bind looks up state_name and either wraps both views or throws naming the
 * missing ID.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of row_state. All of them are non-null once bind returns.
 */
public final class RowStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CheckedTextView, so callers can read or change its checked state through this field as well
   * as set its text.
   */
  @NonNull
  public final CheckedTextView stateName;

  private RowStateBinding(@NonNull FrameLayout rootView, @NonNull CheckedTextView stateName) {
    this.rootView = rootView;
    this.stateName = stateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root that bind casts, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.row_state, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.state_name;
      CheckedTextView stateName = ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException.
      return new RowStateBinding((FrameLayout) rootView, stateName);
    }
    // With only one lookup, id here is always state_name, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
