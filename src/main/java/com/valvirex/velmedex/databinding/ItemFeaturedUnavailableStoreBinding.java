/*
 * Wraps an inflated item_featured_unavailable_store tree. It holds the ConstraintLayout root plus
 * a MaterialCardView and a TextView, each found by id. Both inflate overloads end in bind, which
 * looks up each required view in turn. It builds the binding only when all are present, and
 * otherwise throws with the resource name of the first id it could not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_unavailable_store.
 */
public final class ItemFeaturedUnavailableStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView c;

  @NonNull
  public final TextView f;

  private ItemFeaturedUnavailableStoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView c, @NonNull TextView f) {
    this.rootView = rootView;
    this.c = c;
    this.f = f;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_unavailable_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it names the view that was
    // missing. For example, if c is found but f is not, the message reports R.id.f.
    missingId: {
      id = R.id.c;
      MaterialCardView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ItemFeaturedUnavailableStoreBinding((ConstraintLayout) rootView, c, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
