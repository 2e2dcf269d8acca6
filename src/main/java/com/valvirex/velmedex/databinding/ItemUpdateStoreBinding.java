/*
 * Binds the item_update_store layout, whose LinearLayout root holds sixteen required children:
 * three ImageViews, ten TextViews, two LinearLayouts and one plain View. inflate loads the layout,
 * attaching it only on request, then passes the root to bind. bind resolves every child by ID in
 * the order the fields are declared. The first absent ID ends the lookup and is reported by
 * resource name in a NullPointerException. When all sixteen resolve, the private constructor
 * stores them, so each field refers to the same view for the life of the binding.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_update_store. All of them are non-null once bind returns.
 */
public final class ItemUpdateStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView despite its name, so it has no checked state and no RadioGroup behavior.
   */
  @NonNull
  public final ImageView storeRadioButton;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView storeDistanceText;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final TextView storeHoursText;

  /**
   * Both this group and the text view after it are bound directly, so either can be hidden or
   * changed without searching inside the other.
   */
  @NonNull
  public final LinearLayout storeSingleItemStockIndicator;

  @NonNull
  public final TextView storeSingleItemStockText;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView storePickupText;

  @NonNull
  public final LinearLayout storeMultipleItemStockIndicator;

  @NonNull
  public final TextView storeMultipleItemStockText;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView storeItemNameText;

  @NonNull
  public final TextView storeMultipleItemPickupText;

  @NonNull
  public final TextView storeDetailsText;

  /**
   * Bound as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View storeDivider;

  private ItemUpdateStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView storeRadioButton, @NonNull TextView storeNameText, @NonNull TextView storeDistanceText, @NonNull TextView storeAddressText, @NonNull TextView storeHoursText, @NonNull LinearLayout storeSingleItemStockIndicator, @NonNull TextView storeSingleItemStockText, @NonNull ImageView imageInfo, @NonNull TextView storePickupText, @NonNull LinearLayout storeMultipleItemStockIndicator, @NonNull TextView storeMultipleItemStockText, @NonNull ImageView imageArrow, @NonNull TextView storeItemNameText, @NonNull TextView storeMultipleItemPickupText, @NonNull TextView storeDetailsText, @NonNull View storeDivider) {
    this.rootView = rootView;
    this.storeRadioButton = storeRadioButton;
    this.storeNameText = storeNameText;
    this.storeDistanceText = storeDistanceText;
    this.storeAddressText = storeAddressText;
    this.storeHoursText = storeHoursText;
    this.storeSingleItemStockIndicator = storeSingleItemStockIndicator;
    this.storeSingleItemStockText = storeSingleItemStockText;
    this.imageInfo = imageInfo;
    this.storePickupText = storePickupText;
    this.storeMultipleItemStockIndicator = storeMultipleItemStockIndicator;
    this.storeMultipleItemStockText = storeMultipleItemStockText;
    this.imageArrow = imageArrow;
    this.storeItemNameText = storeItemNameText;
    this.storeMultipleItemPickupText = storeMultipleItemPickupText;
    this.storeDetailsText = storeDetailsText;
    this.storeDivider = storeDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent; attaching, if wanted, is
    // done just below.
    View root = inflater.inflate(R.layout.item_update_store, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateStoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.store_radio_button;
      // The search covers the root's children and their descendants but not the root itself. With
      // duplicate IDs, the first match in child order is returned.
      ImageView storeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storeRadioButton == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.store_distance_text;
      TextView storeDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceText == null) {
        break missingId;
      }

      id = R.id.store_address_text;
      TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextView storeHoursText = ViewBindings.findChildViewById(rootView, id);
      if (storeHoursText == null) {
        break missingId;
      }

      id = R.id.store_single_item_stock_indicator;
      // Each findChildViewById call starts again from the root's first child, so the sixteen
      // lookups are sixteen separate searches of the tree.
      LinearLayout storeSingleItemStockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (storeSingleItemStockIndicator == null) {
        break missingId;
      }

      id = R.id.store_single_item_stock_text;
      TextView storeSingleItemStockText = ViewBindings.findChildViewById(rootView, id);
      if (storeSingleItemStockText == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.store_pickup_text;
      TextView storePickupText = ViewBindings.findChildViewById(rootView, id);
      if (storePickupText == null) {
        break missingId;
      }

      id = R.id.store_multiple_item_stock_indicator;
      LinearLayout storeMultipleItemStockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (storeMultipleItemStockIndicator == null) {
        break missingId;
      }

      id = R.id.store_multiple_item_stock_text;
      TextView storeMultipleItemStockText = ViewBindings.findChildViewById(rootView, id);
      if (storeMultipleItemStockText == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.store_item_name_text;
      TextView storeItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeItemNameText == null) {
        break missingId;
      }

      id = R.id.store_multiple_item_pickup_text;
      TextView storeMultipleItemPickupText = ViewBindings.findChildViewById(rootView, id);
      if (storeMultipleItemPickupText == null) {
        break missingId;
      }

      id = R.id.store_details_text;
      TextView storeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsText == null) {
        break missingId;
      }

      id = R.id.store_divider;
      View storeDivider = ViewBindings.findChildViewById(rootView, id);
      if (storeDivider == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Ten of them are TextViews, so
      // swapping two would still compile but put views in the wrong fields.
      return new ItemUpdateStoreBinding((LinearLayout) rootView, storeRadioButton, storeNameText, storeDistanceText, storeAddressText, storeHoursText, storeSingleItemStockIndicator, storeSingleItemStockText, imageInfo, storePickupText, storeMultipleItemStockIndicator, storeMultipleItemStockText, imageArrow, storeItemNameText, storeMultipleItemPickupText, storeDetailsText, storeDivider);
    }
    // Example: if only store_details_text is absent, fifteen lookups succeed and id ends at
    // R.id.store_details_text, which is the name the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
