/*
 * Binds item_selectable_address, a LinearLayout root holding a RadioButton and an included section
 * wrapped in its own LayoutAddressDetailsBinding. inflate builds the tree and defers to bind. bind
 * checks the two IDs in order and, only after both are found, builds the nested holder and then
 * this one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_selectable_address. All of them are non-null once bind
 * returns.
 */
public final class ItemSelectableAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton c;

  @NonNull
  public final LayoutAddressDetailsBinding b;

  private ItemSelectableAddressBinding(@NonNull LinearLayout rootView, @NonNull RadioButton c, @NonNull LayoutAddressDetailsBinding b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectableAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selectable_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.c;
      RadioButton c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The nested bind is called on the found view, and whatever it throws propagates from here.
      // The message built below covers only this layout's own two IDs.
      LayoutAddressDetailsBinding bBinding = LayoutAddressDetailsBinding.bind(b);

      return new ItemSelectableAddressBinding((LinearLayout) rootView, c, bBinding);
    }
    // getResourceName turns the int into its full package-qualified name. For example, an absent
    // R.id.b yields a message ending in id/b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
