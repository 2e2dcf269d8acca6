/*
 * Binds view_product_detail_out_of_stock: a LinearLayout root holding a disclaimer TextView and a
 * Button. inflate produces the tree, and bind checks both children by ID, disclaimer first. The
 * binding is constructed only when each child is present.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of view_product_detail_out_of_stock.
 */
public final class ViewProductDetailOutOfStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOutOfStockDisclaimer;

  /**
   * Declared as Button, so the child with this ID must be a Button or a subclass of it, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button buttonOutOfStockKeepShopping;

  private ViewProductDetailOutOfStockBinding(@NonNull LinearLayout rootView, @NonNull TextView textOutOfStockDisclaimer, @NonNull Button buttonOutOfStockKeepShopping) {
    this.rootView = rootView;
    this.textOutOfStockDisclaimer = textOutOfStockDisclaimer;
    this.buttonOutOfStockKeepShopping = buttonOutOfStockKeepShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; with true the
    // inflater would return parent instead, and bind would cast the parent.
    View root = inflater.inflate(R.layout.view_product_detail_out_of_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductDetailOutOfStockBinding bind(@NonNull View rootView) {
    int id;
    // Trace: disclaimer found and button absent leaves id last set to
    // button_out_of_stock_keep_shopping, so the second break runs and the message ends with that
    // entry name.
    missingId: {
      id = R.id.text_out_of_stock_disclaimer;
      TextView textOutOfStockDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textOutOfStockDisclaimer == null) {
        break missingId;
      }

      id = R.id.button_out_of_stock_keep_shopping;
      Button buttonOutOfStockKeepShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutOfStockKeepShopping == null) {
        break missingId;
      }

      // Both lookups returned non-null, so the @NonNull fields hold real views for the binding's
      // lifetime.
      return new ViewProductDetailOutOfStockBinding((LinearLayout) rootView, textOutOfStockDisclaimer, buttonOutOfStockKeepShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
