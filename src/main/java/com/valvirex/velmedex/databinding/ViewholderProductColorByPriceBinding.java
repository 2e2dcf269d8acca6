/*
 * Binds viewholder_product_color_by_price. Its ConstraintLayout root holds a spacer view, a color
 * item LinearLayout, three TextViews, a color group view and a RecyclerView of options. The
 * inflate overloads build the tree and defer to bind. bind looks up the seven children in a fixed
 * order, stops at the first absent one and reports it by resource name. Each field is final and
 * set once in the private constructor, so a binding always refers to one view tree.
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
 * View binding of viewholder_product_color_by_price.
 */
public final class ViewholderProductColorByPriceBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under layout_space satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final android.view.View layoutSpace;

  @NonNull
  public final android.widget.LinearLayout colorItemLayout;

  @NonNull
  public final android.widget.TextView textProductCurrentPrice;

  @NonNull
  public final android.widget.TextView textProductRegularPrice;

  @NonNull
  public final android.widget.TextView textProductDiscount;

  /**
   * Like layoutSpace, typed as View, so bind accepts any class under view_color_group.
   */
  @NonNull
  public final android.view.View viewColorGroup;

  /**
   * Must be a RecyclerView or subclass; another type under this ID makes bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerProductOptions;

  private ViewholderProductColorByPriceBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View layoutSpace, @NonNull android.widget.LinearLayout colorItemLayout, @NonNull android.widget.TextView textProductCurrentPrice, @NonNull android.widget.TextView textProductRegularPrice, @NonNull android.widget.TextView textProductDiscount, @NonNull android.view.View viewColorGroup, @NonNull androidx.recyclerview.widget.RecyclerView recyclerProductOptions) {
    this.rootView = rootView;
    this.layoutSpace = layoutSpace;
    this.colorItemLayout = colorItemLayout;
    this.textProductCurrentPrice = textProductCurrentPrice;
    this.textProductRegularPrice = textProductRegularPrice;
    this.textProductDiscount = textProductDiscount;
    this.viewColorGroup = viewColorGroup;
    this.recyclerProductOptions = recyclerProductOptions;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true and parent null, addView below throws NullPointerException, so
    // callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.viewholder_product_color_by_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding bind(@NonNull View rootView) {
    int id;
    // Trace: with layout_space present but color_item_layout missing, id ends at color_item_layout
    // and the later five children are never searched.
    missingId: {
      id = R.id.layout_space;
      android.view.View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.color_item_layout;
      android.widget.LinearLayout colorItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorItemLayout == null) {
        break missingId;
      }

      id = R.id.text_product_current_price;
      android.widget.TextView textProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductCurrentPrice == null) {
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

      id = R.id.view_color_group;
      android.view.View viewColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewColorGroup == null) {
        break missingId;
      }

      id = R.id.recycler_product_options;
      androidx.recyclerview.widget.RecyclerView recyclerProductOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductOptions == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, which is what lets every field be
      // @NonNull.
      return new ViewholderProductColorByPriceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutSpace, colorItemLayout, textProductCurrentPrice, textProductRegularPrice, textProductDiscount, viewColorGroup, recyclerProductOptions);
    }
    // id still holds the ID whose lookup failed, so getResourceName yields a name like
    // package:id/text_product_discount when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
