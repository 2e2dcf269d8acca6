/*
 * Gives typed access to an add-new-item row: two text views, a label and a plus sign, inside a
 * ConstraintLayout. inflate builds the row and passes it to bind, which finds both text views by
 * ID and throws naming the first one absent.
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

import com.valvirex.mobile.gap.R;

public final class ItemAcceleratedAddNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddNewItem;

  @NonNull
  public final TextView tvAddNewItemPlus;

  private ItemAcceleratedAddNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddNewItem, @NonNull TextView tvAddNewItemPlus) {
    this.rootView = rootView;
    this.tvAddNewItem = tvAddNewItem;
    this.tvAddNewItemPlus = tvAddNewItemPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratedAddNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratedAddNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout params; attach stays false so the returned
    // view is the row, not the parent.
    View root = inflater.inflate(R.layout.item_accelerated_add_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratedAddNewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // If tv_add_new_item is missing, the plus view is never looked up and the error names
      // tv_add_new_item.
      id = R.id.tv_add_new_item;
      TextView tvAddNewItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewItem == null) {
        break missingId;
      }

      id = R.id.tv_add_new_item_plus;
      TextView tvAddNewItemPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewItemPlus == null) {
        break missingId;
      }

      return new ItemAcceleratedAddNewItemBinding((ConstraintLayout) rootView, tvAddNewItem,
          tvAddNewItemPlus);
    }
    // An example message is Missing required view with ID: followed by the full resource name
    // ending in id/tv_add_new_item_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
