/*
 * Binds the error state layout, a ConstraintLayout root with an icon, a title and a subtitle, to
 * typed fields. Both inflate overloads end in bind. bind resolves each child by id and fails with
 * a NullPointerException naming the first one missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of view_custom_resiliency_state.
 */
public final class ViewCustomResiliencyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorSubTitle;

  private ViewCustomResiliencyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorIcon, @NonNull TextView errorTitle, @NonNull TextView errorSubTitle) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorSubTitle = errorSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view: with no parent, the root gets no layout params from one, and the
   * caller adds it later.
   */
  @NonNull
  public static ViewCustomResiliencyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomResiliencyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_resiliency_state, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent reaches addView on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomResiliencyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to the shared error code below, with id
    // still set to the view that was missing. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_sub_title;
      TextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewCustomResiliencyStateBinding((ConstraintLayout) rootView, errorIcon, errorTitle, errorSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
