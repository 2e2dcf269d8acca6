/*
 * Holds typed references to the views of the fragment_pick_up layout, so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by ID in a fixed order and throws on the first one it cannot find. bind can also
 * be called directly on a tree inflated elsewhere. The resulting instance cannot be changed, and
 * getRoot returns the same ConstraintLayout that was bound.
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

public final class FragmentPickUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView pickupItemsRecycler;

  private FragmentPickUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull Button buttonContinue,
      @NonNull LoaderBinding loader, @NonNull RecyclerView pickupItemsRecycler) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonContinue = buttonContinue;
    this.loader = loader;
    this.pickupItemsRecycler = pickupItemsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickUpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching to it. Attachment happens below, so bind always receives the layout's own
    // root. parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickUpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up. A null result breaks out of the block, and the
    // message names exactly the first missing view in this order.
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

      id = R.id.pickup_items_recycler;
      RecyclerView pickupItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pickupItemsRecycler == null) {
        break missingId;
      }

      return new FragmentPickUpBinding((ConstraintLayout) rootView, buttonContainer, buttonContinue,
          binding_loader, pickupItemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
