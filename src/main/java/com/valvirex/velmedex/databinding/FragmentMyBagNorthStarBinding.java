/*
 * Wraps the fragment_my_bag_north_star layout in a holder of eight typed child views under a
 * ConstraintLayout root: the bag count and savings texts, the bag list, an empty-bag text and
 * category list, a progress bar, a checkout button and a saved-for-later container. Control runs
 * from either inflate overload into bind, which resolves the children in a fixed order. bind
 * builds the holder only when all eight are found; otherwise it throws, naming the first missing
 * id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of fragment_my_bag_north_star. All of them are non-null once bind returns.
 */
public final class FragmentMyBagNorthStarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBagItems;

  @NonNull
  public final TextView textBagSavings;

  @NonNull
  public final RecyclerView recyclerMyBag;

  @NonNull
  public final TextView textEmptyBag;

  @NonNull
  public final ProgressBar progressMyBag;

  @NonNull
  public final Button buttonCheckout;

  @NonNull
  public final RecyclerView recyclerEmptyBagCategories;

  /**
   * Typed as FragmentContainerView so that a fragment can be placed into it by its id; this holder
   * only keeps the reference.
   */
  @NonNull
  public final FragmentContainerView containerSavedForLater;

  private FragmentMyBagNorthStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBagItems,
      @NonNull TextView textBagSavings,
      @NonNull RecyclerView recyclerMyBag,
      @NonNull TextView textEmptyBag,
      @NonNull ProgressBar progressMyBag,
      @NonNull Button buttonCheckout,
      @NonNull RecyclerView recyclerEmptyBagCategories,
      @NonNull FragmentContainerView containerSavedForLater) {
    this.rootView = rootView;
    this.textBagItems = textBagItems;
    this.textBagSavings = textBagSavings;
    this.recyclerMyBag = recyclerMyBag;
    this.textEmptyBag = textEmptyBag;
    this.progressMyBag = progressMyBag;
    this.buttonCheckout = buttonCheckout;
    this.recyclerEmptyBagCategories = recyclerEmptyBagCategories;
    this.containerSavedForLater = containerSavedForLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBagNorthStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBagNorthStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. The view is then added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_bag_north_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBagNorthStarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Because id is set just before each lookup, the exception below names the failing id; for
    // example, if recycler_my_bag is missing, id equals R.id.recycler_my_bag at the break and the
    // five later lookups are skipped.
    missingId: {
      id = R.id.text_bag_items;
      TextView textBagItems = ViewBindings.findChildViewById(rootView, id);
      if (textBagItems == null) {
        break missingId;
      }

      id = R.id.text_bag_savings;
      TextView textBagSavings = ViewBindings.findChildViewById(rootView, id);
      if (textBagSavings == null) {
        break missingId;
      }

      id = R.id.recycler_my_bag;
      RecyclerView recyclerMyBag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMyBag == null) {
        break missingId;
      }

      id = R.id.text_empty_bag;
      TextView textEmptyBag = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyBag == null) {
        break missingId;
      }

      id = R.id.progress_my_bag;
      ProgressBar progressMyBag = ViewBindings.findChildViewById(rootView, id);
      if (progressMyBag == null) {
        break missingId;
      }

      id = R.id.button_checkout;
      Button buttonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.id.recycler_empty_bag_categories;
      RecyclerView recyclerEmptyBagCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEmptyBagCategories == null) {
        break missingId;
      }

      id = R.id.container_saved_for_later;
      FragmentContainerView containerSavedForLater = ViewBindings.findChildViewById(rootView, id);
      if (containerSavedForLater == null) {
        break missingId;
      }

      return new FragmentMyBagNorthStarBinding((ConstraintLayout) rootView, textBagItems, textBagSavings, recyclerMyBag, textEmptyBag, progressMyBag, buttonCheckout, recyclerEmptyBagCategories, containerSavedForLater);
    }
    // The label and this local share the name missingId; Java keeps labels and variables in
    // separate namespaces, so this is legal. getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
