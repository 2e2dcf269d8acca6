/*
 * Binds the fragment_saved_for_later layout. Its ConstraintLayout root is also exposed as
 * savedForLaterLayout, and its two included layouts, the loader and a shimmer, are wrapped in
 * their own binding types. The inflate overloads create the tree and pass it to bind. bind
 * resolves fourteen IDs in order, builds the nested bindings as it reaches them, and throws on the
 * first ID missing. The two ConstraintLayout Groups and the other views are stored as found, and
 * none of the fields can be reassigned.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.velmedex.presentation.home.buy.bag.view.InfoBannerMessage;
import com.valvirex.mobile.gap.R;

public final class FragmentSavedForLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSnackbarView;

  @NonNull
  public final TextView emptySaveForLaterSubtitle;

  @NonNull
  public final TextView emptySaveForLaterTitle;

  @NonNull
  public final ImageView emptySavedForLaterImage;

  @NonNull
  public final LoaderBinding loader;

  /**
   * Refers to the same object as rootView, so getRoot() and this field can be used
   * interchangeably.
   */
  @NonNull
  public final ConstraintLayout savedForLaterLayout;

  @NonNull
  public final InfoBannerMessage saveForLaterInfoBanner;

  @NonNull
  public final RecyclerView saveForLaterItemsRecycler;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing one
   * Group's visibility changes a whole set of views at once. Which views each Group covers is set
   * by its referenced IDs, not here.
   */
  @NonNull
  public final Group savedForLaterEmptyStateGroup;

  @NonNull
  public final Group savedForLaterNormalStateGroup;

  /**
   * Holds a ShimmerMyBagBinding built over the view found as saved_for_later_shimmer, so that
   * included layout's views are reached through it.
   */
  @NonNull
  public final ShimmerMyBagBinding savedForLaterShimmer;

  @NonNull
  public final Button savedForLaterStartShoppingButton;

  @NonNull
  public final View snackbarAnchorView;

  @NonNull
  public final CoordinatorLayout snackbarContainerCoordinator;

  @NonNull
  public final TextView textviewSavedForLaterSignIn;

  /**
   * rootView and savedForLaterLayout receive the same argument from bind; the constructor does not
   * check that.
   */
  private FragmentSavedForLaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSnackbarView, @NonNull TextView emptySaveForLaterSubtitle,
      @NonNull TextView emptySaveForLaterTitle, @NonNull ImageView emptySavedForLaterImage,
      @NonNull LoaderBinding loader, @NonNull ConstraintLayout savedForLaterLayout,
      @NonNull InfoBannerMessage saveForLaterInfoBanner,
      @NonNull RecyclerView saveForLaterItemsRecycler, @NonNull Group savedForLaterEmptyStateGroup,
      @NonNull Group savedForLaterNormalStateGroup, @NonNull ShimmerMyBagBinding savedForLaterShimmer,
      @NonNull Button savedForLaterStartShoppingButton, @NonNull View snackbarAnchorView,
      @NonNull CoordinatorLayout snackbarContainerCoordinator,
      @NonNull TextView textviewSavedForLaterSignIn) {
    this.rootView = rootView;
    this.bottomSnackbarView = bottomSnackbarView;
    this.emptySaveForLaterSubtitle = emptySaveForLaterSubtitle;
    this.emptySaveForLaterTitle = emptySaveForLaterTitle;
    this.emptySavedForLaterImage = emptySavedForLaterImage;
    this.loader = loader;
    this.savedForLaterLayout = savedForLaterLayout;
    this.saveForLaterInfoBanner = saveForLaterInfoBanner;
    this.saveForLaterItemsRecycler = saveForLaterItemsRecycler;
    this.savedForLaterEmptyStateGroup = savedForLaterEmptyStateGroup;
    this.savedForLaterNormalStateGroup = savedForLaterNormalStateGroup;
    this.savedForLaterShimmer = savedForLaterShimmer;
    this.savedForLaterStartShoppingButton = savedForLaterStartShoppingButton;
    this.snackbarAnchorView = snackbarAnchorView;
    this.snackbarContainerCoordinator = snackbarContainerCoordinator;
    this.textviewSavedForLaterSignIn = textviewSavedForLaterSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedForLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedForLaterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards, so bind always gets the fragment's
    // own root. The cast in bind then requires that root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_saved_for_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedForLaterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null test, so when a break happens id names the view
    // that failed. For example, if save_for_later_info_banner is absent, the first five lookups
    // succeed, the banner returns null, and the message names the banner's ID.
    missingId: {
      id = R.id.bottom_snackbar_view;
      View bottomSnackbarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnackbarView == null) {
        break missingId;
      }

      id = R.id.empty_save_for_later_subtitle;
      TextView emptySaveForLaterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySaveForLaterSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_save_for_later_title;
      TextView emptySaveForLaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySaveForLaterTitle == null) {
        break missingId;
      }

      id = R.id.empty_saved_for_later_image;
      ImageView emptySavedForLaterImage = ViewBindings.findChildViewById(rootView, id);
      if (emptySavedForLaterImage == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader binding is built in the middle of the sequence, before the later views are
      // checked, and it is simply discarded if a later lookup fails.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      // The root layout is exposed both as the root and as its own field
      ConstraintLayout savedForLaterLayout = (ConstraintLayout) rootView;

      // The root itself is never looked up, because ViewBindings.findChildViewById searches only
      // the root's descendants and not the root. That is why the root was taken by cast just
      // above.
      id = R.id.save_for_later_info_banner;
      InfoBannerMessage saveForLaterInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (saveForLaterInfoBanner == null) {
        break missingId;
      }

      id = R.id.save_for_later_items_recycler;
      RecyclerView saveForLaterItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (saveForLaterItemsRecycler == null) {
        break missingId;
      }

      id = R.id.saved_for_later_empty_state_group;
      Group savedForLaterEmptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (savedForLaterEmptyStateGroup == null) {
        break missingId;
      }

      id = R.id.saved_for_later_normal_state_group;
      Group savedForLaterNormalStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (savedForLaterNormalStateGroup == null) {
        break missingId;
      }

      id = R.id.saved_for_later_shimmer;
      View savedForLaterShimmer = ViewBindings.findChildViewById(rootView, id);
      if (savedForLaterShimmer == null) {
        break missingId;
      }
      ShimmerMyBagBinding binding_savedForLaterShimmer = ShimmerMyBagBinding.bind(savedForLaterShimmer);

      id = R.id.saved_for_later_start_shopping_button;
      Button savedForLaterStartShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (savedForLaterStartShoppingButton == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor_view;
      View snackbarAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchorView == null) {
        break missingId;
      }

      id = R.id.snackbar_container_coordinator;
      CoordinatorLayout snackbarContainerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainerCoordinator == null) {
        break missingId;
      }

      id = R.id.textview_saved_for_later_sign_in;
      TextView textviewSavedForLaterSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSavedForLaterSignIn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Several parameters share a type, such as
      // the three TextViews and the two Groups, so arguments swapped out of constructor order
      // would still compile.
      return new FragmentSavedForLaterBinding(savedForLaterLayout, bottomSnackbarView,
          emptySaveForLaterSubtitle, emptySaveForLaterTitle, emptySavedForLaterImage, binding_loader,
          savedForLaterLayout, saveForLaterInfoBanner, saveForLaterItemsRecycler,
          savedForLaterEmptyStateGroup, savedForLaterNormalStateGroup, binding_savedForLaterShimmer,
          savedForLaterStartShoppingButton, snackbarAnchorView, snackbarContainerCoordinator,
          textviewSavedForLaterSignIn);
    }
    // Resolves the failing ID through the root's Resources. This runs only after a break, since a
    // successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
