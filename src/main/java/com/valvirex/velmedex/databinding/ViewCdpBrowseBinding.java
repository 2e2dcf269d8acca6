/*
 * Binds the browse-results layout, whose root is a ConstraintLayout holding a results text view
 * and a separator view. inflate builds the layout and passes its root to bind. bind requires both
 * children before it builds the binding, and otherwise throws naming the first missing id. getRoot
 * returns the root view.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCdpBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewCdpBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textBrowseResults,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCdpBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCdpBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back for bind instead of the parent; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.view_cdp_browse, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCdpBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing text view breaks out before the separator is checked, so only the first absent id
    // is reported.
    missingId: {
      id = R.id.text_browse_results;
      TextView textBrowseResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBrowseResults == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ViewCdpBrowseBinding((ConstraintLayout) rootView, textBrowseResults,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
