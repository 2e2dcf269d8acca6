/*
 * Exposes the item_promos_accelerated layout's ConstraintLayout root, three TextViews, a Button
 * and a ConstraintLayout Group. bind checks each id with findViewById in turn and throws at the
 * first missing one. The exception message carries the id name as a fixed string, so no resource
 * lookup is needed on failure. Both inflate overloads produce the tree and finish in bind.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_promos_accelerated: the one-page review's promo row (title, add or edit,
 * applied promos and their discount).
 */
public final class ItemPromosAcceleratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitlePromos;

  @NonNull
  public final Button buttonAddOrEdit;

  @NonNull
  public final TextView tvAppliedPromosQuantity;

  @NonNull
  public final TextView tvTotalPromoDiscount;

  /**
   * A ConstraintLayout Group has no content of its own; visibility or elevation set on it is
   * applied to the views it references.
   */
  @NonNull
  public final Group groupPromos;

  private ItemPromosAcceleratedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitlePromos, @NonNull Button buttonAddOrEdit, @NonNull TextView tvAppliedPromosQuantity, @NonNull TextView tvTotalPromoDiscount, @NonNull Group groupPromos) {
    this.rootView = rootView;
    this.tvTitlePromos = tvTitlePromos;
    this.buttonAddOrEdit = buttonAddOrEdit;
    this.tvAppliedPromosQuantity = tvAppliedPromosQuantity;
    this.tvTotalPromoDiscount = tvTotalPromoDiscount;
    this.groupPromos = groupPromos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromosAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromosAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root and bind can
    // cast it. The parent, when given, only shapes LayoutParams until it is added explicitly.
    View root = inflater.inflate(R.layout.item_promos_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromosAcceleratedBinding bind(@NonNull View rootView) {
    // Each check throws immediately, so later views are never searched once an earlier one is
    // missing. The message text is fixed and does not follow a renamed id.
    TextView tvTitlePromos = rootView.findViewById(R.id.tv_title_promos);
    if (tvTitlePromos == null) {
      throw new NullPointerException("Missing required view with ID: tv_title_promos");
    }
    Button buttonAddOrEdit = rootView.findViewById(R.id.button_add_or_edit);
    if (buttonAddOrEdit == null) {
      throw new NullPointerException("Missing required view with ID: button_add_or_edit");
    }
    TextView tvAppliedPromosQuantity = rootView.findViewById(R.id.tv_applied_promos_quantity);
    if (tvAppliedPromosQuantity == null) {
      throw new NullPointerException("Missing required view with ID: tv_applied_promos_quantity");
    }
    TextView tvTotalPromoDiscount = rootView.findViewById(R.id.tv_total_promo_discount);
    if (tvTotalPromoDiscount == null) {
      throw new NullPointerException("Missing required view with ID: tv_total_promo_discount");
    }
    Group groupPromos = rootView.findViewById(R.id.group_promos);
    if (groupPromos == null) {
      throw new NullPointerException("Missing required view with ID: group_promos");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemPromosAcceleratedBinding((ConstraintLayout) rootView, tvTitlePromos, buttonAddOrEdit, tvAppliedPromosQuantity, tvTotalPromoDiscount, groupPromos);
  }
}
