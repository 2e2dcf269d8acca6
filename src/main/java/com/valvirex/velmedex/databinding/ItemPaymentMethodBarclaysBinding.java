/*
 * Wraps a LinearLayout whose single bound child is a RecyclerView, giving callers a typed handle
 * to that list. inflate builds the tree and passes it to bind. bind finds the list by id and
 * either builds the binding or throws with the id's resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_payment_method_barclays: the store credit cards list of the payment methods page.
 */
public final class ItemPaymentMethodBarclaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewBarclays;

  private ItemPaymentMethodBarclaysBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerviewBarclays) {
    this.rootView = rootView;
    this.recyclerviewBarclays = recyclerviewBarclays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBarclaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBarclaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_barclays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBarclaysBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labelled block knows which lookup failed.
    int id;
    missingId: {
      id = R.id.recyclerview_barclays;
      // ViewBindings.findChildViewById searches only the children of rootView and their subtrees,
      // not rootView itself. It returns null when rootView is not a ViewGroup.
      RecyclerView recyclerviewBarclays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBarclays == null) {
        // Leaves the labelled block, skipping the return and falling through to the throw below
        // with id still set to this lookup.
        break missingId;
      }

      return new ItemPaymentMethodBarclaysBinding((LinearLayout) rootView, recyclerviewBarclays);
    }
    // getResourceName turns the int id back into its full package:type/entry form for the message,
    // for example the name ending in id/recyclerview_barclays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
