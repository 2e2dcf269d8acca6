/*
 * Binds the unchecked access point row, which uses the same ids as the other unchecked address
 * rows (rb_selected, tv_header, tv_details, tv_footer, button_edit_address) and so differs in ids
 * from its checked counterpart. inflate delegates to bind. bind resolves the five ids in order and
 * returns the holder only when all are present; otherwise it throws with the name of the first
 * missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_chooser_list_ups_unchecked_accelerated_item, the unchecked UPS access point row of the one-page checkout chooser.
 */
public final class ItemChooserListUpsUncheckedAcceleratedItemBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelected;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final Button buttonEditAddress;

  private ItemChooserListUpsUncheckedAcceleratedItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbSelected, @NonNull TextView tvHeader, @NonNull TextView tvDetails, @NonNull TextView tvFooter, @NonNull Button buttonEditAddress) {
    this.rootView = rootView;
    this.rbSelected = rbSelected;
    this.tvHeader = tvHeader;
    this.tvDetails = tvDetails;
    this.tvFooter = tvFooter;
    this.buttonEditAddress = buttonEditAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListUpsUncheckedAcceleratedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListUpsUncheckedAcceleratedItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the row root rather than the parent, which is what bind must
    // receive; the attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chooser_list_ups_unchecked_accelerated_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListUpsUncheckedAcceleratedItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup; its value at the throw is the first id that resolved to null.
    int id;
    missingId: {
      id = R.id.rb_selected;
      RadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.button_edit_address;
      Button buttonEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAddress == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new ItemChooserListUpsUncheckedAcceleratedItemBinding((LinearLayout) rootView, rbSelected, tvHeader, tvDetails, tvFooter, buttonEditAddress);
    }
    // If rb_selected itself is missing, the very first check breaks out and the message ends in
    // id/rb_selected, with no other id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
