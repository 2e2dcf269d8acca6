/*
 * Binds the fragment_review layout: eight views under a ConstraintLayout root, among them a
 * RecyclerView, a MaterialButton inside its own ConstraintLayout container, a DropDownMessageView,
 * a TextView and a CoordinatorLayout. Callers either inflate through the static overloads, which
 * end in bind, or call bind on an existing tree. bind checks each ID in declaration order and
 * stops by throwing at the first one missing. Nothing can be changed after construction, and
 * getRoot narrows the ViewBinding return type to ConstraintLayout.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.mobile.gap.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant ConstraintLayout return type
   * spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSnackbarView;

  @NonNull
  public final MaterialButton buttonReviewPlaceOrder;

  @NonNull
  public final DropDownMessageView dropdownMessage;

  @NonNull
  public final RecyclerView recyclerReviewItems;

  @NonNull
  public final ConstraintLayout reviewPlaceOrderButtonContainer;

  @NonNull
  public final CoordinatorLayout snackbarContainerCoordinator;

  @NonNull
  public final TextView textReviewTermsConditionsLegend;

  @NonNull
  public final View viewBottom;

  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSnackbarView, @NonNull MaterialButton buttonReviewPlaceOrder,
      @NonNull DropDownMessageView dropdownMessage, @NonNull RecyclerView recyclerReviewItems,
      @NonNull ConstraintLayout reviewPlaceOrderButtonContainer,
      @NonNull CoordinatorLayout snackbarContainerCoordinator,
      @NonNull TextView textReviewTermsConditionsLegend, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.bottomSnackbarView = bottomSnackbarView;
    this.buttonReviewPlaceOrder = buttonReviewPlaceOrder;
    this.dropdownMessage = dropdownMessage;
    this.recyclerReviewItems = recyclerReviewItems;
    this.reviewPlaceOrderButtonContainer = reviewPlaceOrderButtonContainer;
    this.snackbarContainerCoordinator = snackbarContainerCoordinator;
    this.textReviewTermsConditionsLegend = textReviewTermsConditionsLegend;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root's layout_ attributes are not turned
    // into layout params until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    // Attaching here, instead of through inflate's flag, keeps root pointing at the inflated
    // layout itself, which bind needs. With attachToRoot true the inflater would return parent
    // instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Every failed lookup breaks to the code after it
    // with id set to the failing ID, and the return inside is reached only when all eight views
    // were found.
    missingId: {
      id = R.id.bottom_snackbar_view;
      View bottomSnackbarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnackbarView == null) {
        break missingId;
      }

      id = R.id.button_review_place_order;
      // The generic lookup casts on assignment. If the view with this ID is of another class, a
      // ClassCastException is thrown here rather than the missing-view message.
      MaterialButton buttonReviewPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReviewPlaceOrder == null) {
        break missingId;
      }

      id = R.id.dropdown_message;
      DropDownMessageView dropdownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }

      id = R.id.recycler_review_items;
      RecyclerView recyclerReviewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReviewItems == null) {
        break missingId;
      }

      id = R.id.review_place_order_button_container;
      ConstraintLayout reviewPlaceOrderButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewPlaceOrderButtonContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_container_coordinator;
      CoordinatorLayout snackbarContainerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainerCoordinator == null) {
        break missingId;
      }

      id = R.id.text_review_terms_conditions_legend;
      TextView textReviewTermsConditionsLegend = ViewBindings.findChildViewById(rootView, id);
      if (textReviewTermsConditionsLegend == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new FragmentReviewBinding((ConstraintLayout) rootView, bottomSnackbarView,
          buttonReviewPlaceOrder, dropdownMessage, recyclerReviewItems,
          reviewPlaceOrderButtonContainer, snackbarContainerCoordinator,
          textReviewTermsConditionsLegend, viewBottom);
    }
    // Runs only after a break. The resource lookup turns the ID into a readable name before the
    // exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
