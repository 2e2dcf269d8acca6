/*
 * Binds item_elevated_plp_facet, exposing a MaterialButton from the Material Components library
 * inside a FrameLayout root. inflate produces the view and passes it to bind, which requires the
 * button and returns a binding holding both references.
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
 * View binding of item_elevated_plp_facet.
 */
public final class ItemElevatedPlpFacetBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton facetButton;

  private ItemElevatedPlpFacetBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.button.MaterialButton facetButton) {
    this.rootView = rootView;
    this.facetButton = facetButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_elevated_plp_facet, parent, false);
    // Attaching happens after inflation, so bind runs on a root that may already be a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElevatedPlpFacetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.facet_button;
      // findChildViewById is generic and the result is typed by this assignment. A view with this
      // ID that is not a MaterialButton raises ClassCastException here.
      com.google.android.material.button.MaterialButton facetButton = ViewBindings.findChildViewById(rootView, id);
      if (facetButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the FrameLayout cast is the last check.
      return new ItemElevatedPlpFacetBinding((android.widget.FrameLayout) rootView, facetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
