/*
 * Exposes the write-review sheet's root frame twice, as rootView and as bottomSheetContainer, plus
 * an inner frame, fragmentContainer. bind looks up only the inner frame by id. The other field is
 * the root itself cast to FrameLayout, so both references point to one view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of bottom_sheet_write_review.
 */
public final class BottomSheetWriteReviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Same view as rootView, set in bind rather than looked up.
   */
  @NonNull
  public final android.widget.FrameLayout bottomSheetContainer;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  private BottomSheetWriteReviewBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.FrameLayout bottomSheetContainer, @NonNull android.widget.FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWriteReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWriteReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only fragment_container is searched. findChildViewById skips the root, so this frame must
      // be a descendant of it.
      id = R.id.fragment_container;
      android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This is a second cast of the same root view, so bottomSheetContainer and getRoot() return
      // one object.
      android.widget.FrameLayout bottomSheetContainer = (android.widget.FrameLayout) rootView;
      return new BottomSheetWriteReviewBinding((android.widget.FrameLayout) rootView, bottomSheetContainer, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
