/*
 * Binds a vendor payment row of the one-page checkout chooser, made of a radio button, a nested
 * LinearLayout holding the vendor card, and the vendor image. inflate produces the row and hands
 * it to bind, which resolves the three ids in order and fails on the first absent one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for item_chooser_list_vendor_accelerated, a pay-with-vendor row (PayPal, Afterpay) of the one-page checkout payment chooser.
 */
public final class ItemChooserListVendorAcceleratedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Sits inside the root; because the lookup result is assigned to a LinearLayout variable, a
   * different widget type at that id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutVendorCard;

  @NonNull
  public final ImageView imageVendor;

  private ItemChooserListVendorAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull LinearLayout layoutVendorCard, @NonNull ImageView imageVendor) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.layoutVendorCard = layoutVendorCard;
    this.imageVendor = imageVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListVendorAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListVendorAcceleratedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns this row; addView below handles the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chooser_list_vendor_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListVendorAcceleratedBinding bind(@NonNull View rootView) {
    // Holds the id last looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.layout_vendor_card;
      LinearLayout layoutVendorCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutVendorCard == null) {
        break missingId;
      }

      id = R.id.image_vendor;
      ImageView imageVendor = ViewBindings.findChildViewById(rootView, id);
      if (imageVendor == null) {
        break missingId;
      }

      return new ItemChooserListVendorAcceleratedBinding((LinearLayout) rootView, radioButton, layoutVendorCard, imageVendor);
    }
    // For example, a layout with radio_button and layout_vendor_card but no image_vendor reaches
    // the third check, breaks out, and reports a name ending in id/image_vendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
