/*
 * Binds a vendor row of the stepper payment chooser that is selected through a CheckBox rather
 * than a radio button and shows one icon image; inflate builds the row and bind resolves the two
 * ids in order, throwing on the first one missing.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_chooser_list_vendor_item, a pay-with-vendor row of the stepper payment chooser.
 */
public final class ItemChooserListVendorItemBinding implements ViewBinding {
  /**
   * bind casts its argument to this LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivIcon;

  private ItemChooserListVendorItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelected, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListVendorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root for bind; the conditional addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chooser_list_vendor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListVendorItemBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ItemChooserListVendorItemBinding((LinearLayout) rootView, cbSelected, ivIcon);
    }
    // If cb_selected is present but iv_icon is not, the second check breaks out and the message
    // ends in id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
