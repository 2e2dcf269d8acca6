/*
 * Binds the item_my_orders_ship_pay layout: a root ConstraintLayout plus five text views for a
 * title, name, phone number, address and city. inflate builds the tree from the layout resource
 * and forwards it to bind, and bind can also be given a tree built elsewhere. bind requires all
 * five ids to resolve before it calls the private constructor, so a returned binding has no null
 * field.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class ItemMyOrdersShipPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textAddressInfo;

  @NonNull
  public final AppCompatTextView textCityInfo;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPhoneNumber;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemMyOrdersShipPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textAddressInfo, @NonNull AppCompatTextView textCityInfo,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textPhoneNumber,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textAddressInfo = textAddressInfo;
    this.textCityInfo = textCityInfo;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersShipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from the layout file, and the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersShipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so it returns the item root rather than parent, which is
    // the view bind expects; attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_my_orders_ship_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersShipPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path; for example, if
    // text_city_info is missing, id still holds R.id.text_city_info and the message names it, even
    // when later ids are also missing.
    missingId: {
      id = R.id.text_address_info;
      AppCompatTextView textAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAddressInfo == null) {
        break missingId;
      }

      id = R.id.text_city_info;
      AppCompatTextView textCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (textCityInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      AppCompatTextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ItemMyOrdersShipPayBinding((ConstraintLayout) rootView, textAddressInfo,
          textCityInfo, textName, textPhoneNumber, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
