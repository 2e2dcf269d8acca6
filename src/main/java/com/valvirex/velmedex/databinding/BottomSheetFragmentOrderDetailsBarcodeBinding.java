/*
 * Wraps the inflated order-barcode sheet in an object that exposes its toolbar, order number text
 * and barcode image as typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and builds the instance only when all three are present;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of bottom_sheet_fragment_order_details_barcode.
 */
public final class BottomSheetFragmentOrderDetailsBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ImageView barcodeImage;

  private BottomSheetFragmentOrderDetailsBarcodeBinding(@NonNull LinearLayout rootView, @NonNull GapToolbar toolbar, @NonNull TextView orderNumber, @NonNull ImageView barcodeImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.orderNumber = orderNumber;
    this.barcodeImage = barcodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentOrderDetailsBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from the
    // parent without adding the view. Adding happens only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_order_details_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentOrderDetailsBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of this block leaves the id of the
    // first missing view. Example: if the toolbar is found but order_number is absent, id holds
    // R.id.order_number and the exception names that resource.
    missingId: {
      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }
      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new BottomSheetFragmentOrderDetailsBarcodeBinding((LinearLayout) rootView, toolbar, orderNumber, barcodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
