/*
 * Wraps bottom_sheet_dialog_fragment_store_details, a ScrollView root holding a header and text
 * views for store name, distance, pickup types, stock, open and close state, hours, business
 * hours, address and phone, plus a low stock info image and directions and call buttons. inflate
 * builds the tree, and bind looks up all fifteen children in the labeled block one after another,
 * stopping at the first missing one. The instance only stores these final references; filling in
 * the texts and wiring the buttons is left to the code holding the binding.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of bottom_sheet_dialog_fragment_store_details. All of them are non-null once bind returns.
 */
public final class BottomSheetDialogFragmentStoreDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomSheetDialogFragmentHeader storeDetailsHeader;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView pickUpTypesTextView;

  @NonNull
  public final TextView stockTextView;

  /**
   * The only ImageView among the children: R.id.low_stock_info_image_view must be an ImageView or
   * subclass, or its assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView lowStockInfoImageView;

  @NonNull
  public final TextView storeOpenTextView;

  /**
   * storeCloseText and the next field drop the TextView suffix their neighbours carry; they are
   * bound to R.id.store_close_text and R.id.store_hours_text.
   */
  @NonNull
  public final TextView storeCloseText;

  @NonNull
  public final TextView storeHoursText;

  @NonNull
  public final TextView businessHoursTextView;

  @NonNull
  public final TextView businessOpenHoursTextView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView storePhoneTextView;

  /**
   * Both buttons are typed Button, so any Button subclass placed in the layout under these ids
   * also passes the assignment.
   */
  @NonNull
  public final Button storeDirectionsButton;

  @NonNull
  public final Button storeCallButton;

  /**
   * Eleven of the fifteen child parameters are TextView, so a swapped pair among them still
   * compiles and binds the wrong view; bind passes them in exactly this order.
   */
  private BottomSheetDialogFragmentStoreDetailsBinding(@NonNull ScrollView rootView, @NonNull BottomSheetDialogFragmentHeader storeDetailsHeader, @NonNull TextView storeNameTextView, @NonNull TextView distanceTextView, @NonNull TextView pickUpTypesTextView, @NonNull TextView stockTextView, @NonNull ImageView lowStockInfoImageView, @NonNull TextView storeOpenTextView, @NonNull TextView storeCloseText, @NonNull TextView storeHoursText, @NonNull TextView businessHoursTextView, @NonNull TextView businessOpenHoursTextView, @NonNull TextView addressTextView, @NonNull TextView storePhoneTextView, @NonNull Button storeDirectionsButton, @NonNull Button storeCallButton) {
    this.rootView = rootView;
    this.storeDetailsHeader = storeDetailsHeader;
    this.storeNameTextView = storeNameTextView;
    this.distanceTextView = distanceTextView;
    this.pickUpTypesTextView = pickUpTypesTextView;
    this.stockTextView = stockTextView;
    this.lowStockInfoImageView = lowStockInfoImageView;
    this.storeOpenTextView = storeOpenTextView;
    this.storeCloseText = storeCloseText;
    this.storeHoursText = storeHoursText;
    this.businessHoursTextView = businessHoursTextView;
    this.businessOpenHoursTextView = businessOpenHoursTextView;
    this.addressTextView = addressTextView;
    this.storePhoneTextView = storePhoneTextView;
    this.storeDirectionsButton = storeDirectionsButton;
    this.storeCallButton = storeCallButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and applies no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated scroll view as the return value even with a parent; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentStoreDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Lookups follow field order. For example, if the first five are found but
    // low_stock_info_image_view is not, id equals R.id.low_stock_info_image_view at the break and
    // the remaining nine ids are never searched.
    missingId: {
      // The header is looked up first, so a tree missing every child reports store_details_header.
      id = R.id.store_details_header;
      BottomSheetDialogFragmentHeader storeDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsHeader == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.pick_up_types_text_view;
      TextView pickUpTypesTextView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTypesTextView == null) {
        break missingId;
      }

      id = R.id.stock_text_view;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.low_stock_info_image_view;
      ImageView lowStockInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (lowStockInfoImageView == null) {
        break missingId;
      }

      id = R.id.store_open_text_view;
      TextView storeOpenTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeOpenTextView == null) {
        break missingId;
      }

      id = R.id.store_close_text;
      TextView storeCloseText = ViewBindings.findChildViewById(rootView, id);
      if (storeCloseText == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextView storeHoursText = ViewBindings.findChildViewById(rootView, id);
      if (storeHoursText == null) {
        break missingId;
      }

      // businessHoursTextView and businessOpenHoursTextView come from two distinct ids, and both
      // are required; a layout with only one fails the whole bind.
      id = R.id.business_hours_text_view;
      TextView businessHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessHoursTextView == null) {
        break missingId;
      }

      id = R.id.business_open_hours_text_view;
      TextView businessOpenHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (businessOpenHoursTextView == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.store_phone_text_view;
      TextView storePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneTextView == null) {
        break missingId;
      }

      id = R.id.store_directions_button;
      Button storeDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (storeDirectionsButton == null) {
        break missingId;
      }

      // The last lookup; passing it means all fifteen children exist.
      id = R.id.store_call_button;
      Button storeCallButton = ViewBindings.findChildViewById(rootView, id);
      if (storeCallButton == null) {
        break missingId;
      }

      // The root must be a ScrollView. NestedScrollView extends FrameLayout rather than
      // ScrollView, so a NestedScrollView root would fail this cast.
      return new BottomSheetDialogFragmentStoreDetailsBinding((ScrollView) rootView, storeDetailsHeader, storeNameTextView, distanceTextView, pickUpTypesTextView, stockTextView, lowStockInfoImageView, storeOpenTextView, storeCloseText, storeHoursText, businessHoursTextView, businessOpenHoursTextView, addressTextView, storePhoneTextView, storeDirectionsButton, storeCallButton);
    }
    // id is the first missing id in the order above; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
