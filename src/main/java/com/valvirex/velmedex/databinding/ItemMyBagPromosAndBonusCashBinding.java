/*
 * Gives code typed access to the views of the item_my_bag_promos_and_bonus_cash layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind, the only
 * place an instance is built. bind looks up twelve required children in a fixed order and binds
 * the included bonus cash layout through its own binding class. It throws as soon as a lookup
 * comes back empty. The result only stores the references, so a caller inflates or binds once and
 * then reads the public fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_bag_promos_and_bonus_cash. All of them are non-null once bind returns.
 */
public final class ItemMyBagPromosAndBonusCashBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout only
   * after every child lookup has succeeded, so a root of another type fails with
   * ClassCastException at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPromos;

  @NonNull
  public final TextView textTotalPromosDiscount;

  @NonNull
  public final Button buttonEnterPromo;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupAppliedPromos;

  @NonNull
  public final TextView textViewAppliedPromos;

  @NonNull
  public final LinearLayout expandCollapseRow;

  @NonNull
  public final RecyclerView promoRecycler;

  @NonNull
  public final View dividerAppliedPromos;

  /**
   * A separate Group, so the views it references can be shown or hidden independently of those
   * under groupAppliedPromos.
   */
  @NonNull
  public final Group groupCardCarousel;

  @NonNull
  public final FrameLayout bonusCashShimmerView;

  /**
   * A nested binding for the layout included under item_bonus_cash_shimmer rather than a plain
   * view; the views inside that included layout are reached through its own fields.
   */
  @NonNull
  public final ItemBonusCashBinding itemBonusCashShimmer;

  @NonNull
  public final RecyclerView bonusCashRecycler;

  private ItemMyBagPromosAndBonusCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPromos,
      @NonNull TextView textTotalPromosDiscount,
      @NonNull Button buttonEnterPromo,
      @NonNull Group groupAppliedPromos,
      @NonNull TextView textViewAppliedPromos,
      @NonNull LinearLayout expandCollapseRow,
      @NonNull RecyclerView promoRecycler,
      @NonNull View dividerAppliedPromos,
      @NonNull Group groupCardCarousel,
      @NonNull FrameLayout bonusCashShimmerView,
      @NonNull ItemBonusCashBinding itemBonusCashShimmer,
      @NonNull RecyclerView bonusCashRecycler) {
    this.rootView = rootView;
    this.tvPromos = tvPromos;
    this.textTotalPromosDiscount = textTotalPromosDiscount;
    this.buttonEnterPromo = buttonEnterPromo;
    this.groupAppliedPromos = groupAppliedPromos;
    this.textViewAppliedPromos = textViewAppliedPromos;
    this.expandCollapseRow = expandCollapseRow;
    this.promoRecycler = promoRecycler;
    this.dividerAppliedPromos = dividerAppliedPromos;
    this.groupCardCarousel = groupCardCarousel;
    this.bonusCashShimmerView = bonusCashShimmerView;
    this.itemBonusCashShimmer = itemBonusCashShimmer;
    this.bonusCashRecycler = bonusCashRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagPromosAndBonusCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagPromosAndBonusCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout
    // parameters; attaching happens in the explicit addView below, and the tree is bound either
    // way.
    View root = inflater.inflate(R.layout.item_my_bag_promos_and_bonus_cash, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagPromosAndBonusCashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is set before each lookup and not changed on break, so after the block it names the view
    // that was not found. For example, if tv_promos and text_total_promos_discount resolve but
    // button_enter_promo does not, the error reports button_enter_promo and the remaining nine
    // lookups never run.
    missingId: {
      id = R.id.tv_promos;
      // findChildViewById searches the views beneath rootView and takes its result type from the
      // variable, so a view with this ID but a different class raises ClassCastException here
      // instead of being reported as missing.
      TextView tvPromos = ViewBindings.findChildViewById(rootView, id);
      if (tvPromos == null) {
        break missingId;
      }

      id = R.id.text_total_promos_discount;
      TextView textTotalPromosDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPromosDiscount == null) {
        break missingId;
      }

      id = R.id.button_enter_promo;
      Button buttonEnterPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterPromo == null) {
        break missingId;
      }

      id = R.id.group_applied_promos;
      Group groupAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (groupAppliedPromos == null) {
        break missingId;
      }

      id = R.id.text_view_applied_promos;
      TextView textViewAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppliedPromos == null) {
        break missingId;
      }

      id = R.id.expand_collapse_row;
      LinearLayout expandCollapseRow = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseRow == null) {
        break missingId;
      }

      id = R.id.promo_recycler;
      RecyclerView promoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promoRecycler == null) {
        break missingId;
      }

      id = R.id.divider_applied_promos;
      View dividerAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (dividerAppliedPromos == null) {
        break missingId;
      }

      id = R.id.group_card_carousel;
      Group groupCardCarousel = ViewBindings.findChildViewById(rootView, id);
      if (groupCardCarousel == null) {
        break missingId;
      }

      id = R.id.bonus_cash_shimmer_view;
      FrameLayout bonusCashShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashShimmerView == null) {
        break missingId;
      }

      id = R.id.item_bonus_cash_shimmer;
      // Looked up as a plain View because only the included layout's root is needed; its typed
      // children are resolved by ItemBonusCashBinding.bind on the next line, before
      // bonus_cash_recycler is checked.
      View itemBonusCashShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (itemBonusCashShimmerView == null) {
        break missingId;
      }
      ItemBonusCashBinding itemBonusCashShimmer = ItemBonusCashBinding.bind(itemBonusCashShimmerView);

      id = R.id.bonus_cash_recycler;
      RecyclerView bonusCashRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashRecycler == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the argument order must match the
      // constructor's parameter order, since several neighbouring parameters share a type.
      return new ItemMyBagPromosAndBonusCashBinding((ConstraintLayout) rootView, tvPromos, textTotalPromosDiscount, buttonEnterPromo, groupAppliedPromos, textViewAppliedPromos, expandCollapseRow, promoRecycler, dividerAppliedPromos, groupCardCarousel, bonusCashShimmerView, itemBonusCashShimmer, bonusCashRecycler);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; the
    // label and this local both use the name missingId, which Java allows because labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the resource name
    // built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
