/*
 * Binds viewholder_sticky_price_header, a ConstraintLayout root with three TextViews for price,
 * regular price and discount. inflate builds the tree, attaches it only on request, and passes it
 * to bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first one absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of viewholder_sticky_price_header.
 */
public final class ViewholderStickyPriceHeaderBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Its ID is text_product_price, not the text_product_current_price used by the color-by-price
   * bindings, so the header layout must keep this ID for bind to succeed.
   */
  @NonNull
  public final android.widget.TextView textProductPrice;

  @NonNull
  public final android.widget.TextView textProductRegularPrice;

  @NonNull
  public final android.widget.TextView textProductDiscount;

  private ViewholderStickyPriceHeaderBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textProductPrice, @NonNull android.widget.TextView textProductRegularPrice, @NonNull android.widget.TextView textProductDiscount) {
    this.rootView = rootView;
    this.textProductPrice = textProductPrice;
    this.textProductRegularPrice = textProductRegularPrice;
    this.textProductDiscount = textProductDiscount;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.viewholder_sticky_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With text_product_price missing, bind fails at the first break and never searches for the
    // regular price or discount views.
    missingId: {
      id = R.id.text_product_price;
      android.widget.TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_regular_price;
      android.widget.TextView textProductRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductRegularPrice == null) {
        break missingId;
      }

      id = R.id.text_product_discount;
      android.widget.TextView textProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textProductDiscount == null) {
        break missingId;
      }

      // Every lookup succeeded here, so the binding's three TextView fields are non-null for its
      // lifetime.
      return new ViewholderStickyPriceHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textProductPrice, textProductRegularPrice, textProductDiscount);
    }
    // id holds the last ID tried, which is the missing one; getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
