/*
 * Binds the fragment_shipping layout: a ConstraintLayout root with a button container, a continue
 * button, an included loader wrapped in LoaderBinding, and a RecyclerView. The static inflate
 * overloads build the tree and call bind. bind looks up the four child IDs in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class FragmentShippingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button buttonContinue;

  /**
   * Holds the nested binding built from the view with ID loader_layout, not that view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView shippingItemsRecycler;

  private FragmentShippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull Button buttonContinue,
      @NonNull LoaderBinding loader, @NonNull RecyclerView shippingItemsRecycler) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonContinue = buttonContinue;
    this.loader = loader;
    this.shippingItemsRecycler = shippingItemsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.shipping_items_recycler;
      RecyclerView shippingItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shippingItemsRecycler == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition. A root of another type throws
      // ClassCastException even though all four children were found.
      return new FragmentShippingBinding((ConstraintLayout) rootView, buttonContainer,
          buttonContinue, binding_loader, shippingItemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
