/*
 * Exposes the cancellation reason sheet's root and one button, found by the id
 * button_save_cancel_reason and held in the field b. inflate builds the layout and bind checks for
 * that button. When it is missing, bind throws a NullPointerException naming the id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of bottom_sheet_reason_for_cancellation: b the Save button (enabled once a reason is picked).
 */
public final class BottomSheetReasonForCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name b does not follow the id it is looked up by, button_save_cancel_reason.
   */
  @NonNull
  public final Button b;

  private BottomSheetReasonForCancellationBinding(@NonNull LinearLayout rootView, @NonNull Button b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the view is not attached. If attachToParent is true
    // with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_reason_for_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReasonForCancellationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_save_cancel_reason;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new BottomSheetReasonForCancellationBinding((LinearLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
