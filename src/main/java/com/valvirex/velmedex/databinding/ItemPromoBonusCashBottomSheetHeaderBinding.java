/*
 * Inflates or wraps the item_promo_bonus_cash_bottom_sheet_header layout and exposes its
 * LinearLayout root and two TextViews as final fields. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order, then either returns a new instance or throws
 * NullPointerException naming the first id it could not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_promo_bonus_cash_bottom_sheet_header. All of them are non-null once bind
 * returns.
 */
public final class ItemPromoBonusCashBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYourDiscounts;

  @NonNull
  public final TextView tvTotalWithPromos;

  private ItemPromoBonusCashBottomSheetHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYourDiscounts, @NonNull TextView tvTotalWithPromos) {
    this.rootView = rootView;
    this.tvYourDiscounts = tvYourDiscounts;
    this.tvTotalWithPromos = tvTotalWithPromos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBonusCashBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no LayoutParams from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBonusCashBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, not the parent;
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_promo_bonus_cash_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBonusCashBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_your_discounts;
      TextView tvYourDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDiscounts == null) {
        break missingId;
      }

      id = R.id.tv_total_with_promos;
      TextView tvTotalWithPromos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWithPromos == null) {
        break missingId;
      }

      return new ItemPromoBonusCashBottomSheetHeaderBinding((LinearLayout) rootView, tvYourDiscounts, tvTotalWithPromos);
    }
    // id still holds the id whose lookup failed, e.g. R.id.tv_total_with_promos when only
    // tv_your_discounts was found; getResourceName turns it into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
