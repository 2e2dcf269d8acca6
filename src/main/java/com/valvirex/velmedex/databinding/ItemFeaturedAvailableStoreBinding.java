/*
 * Binds item_featured_available_store: a ConstraintLayout root holding a MaterialCardView, six
 * TextViews, two inner ConstraintLayouts, a RecyclerView and two MaterialButtons, twelve children
 * in all. Both inflate overloads build the tree and pass it to bind. bind resolves each child by
 * id in field order and constructs the binding only after all twelve are present. Otherwise it
 * throws NullPointerException with the resource name of the first absent id.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_available_store.
 */
public final class ItemFeaturedAvailableStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardStore;

  @NonNull
  public final TextView textStoreName;

  @NonNull
  public final TextView textStoreAddress;

  /**
   * Typed as ConstraintLayout, so a view with this id that is some other ViewGroup type makes bind
   * throw ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout layoutStoreStatus;

  @NonNull
  public final TextView textSelectStoreStatus;

  @NonNull
  public final TextView textSelectStorePickup;

  @NonNull
  public final ConstraintLayout layoutStoreHours;

  @NonNull
  public final TextView textSelectStoreHours;

  @NonNull
  public final RecyclerView recyclerStoreHours;

  @NonNull
  public final TextView textStoreDirection;

  /**
   * Declared as MaterialButton, which is narrower than Button. Here the view with id
   * button_store_call must be a MaterialButton, while item_featured_available_store_at accepts any
   * Button under the same id.
   */
  @NonNull
  public final MaterialButton buttonStoreCall;

  @NonNull
  public final MaterialButton buttonStoreDirections;

  /**
   * Private, so every instance comes from bind with all twelve children already checked for null.
   */
  private ItemFeaturedAvailableStoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardStore, @NonNull TextView textStoreName, @NonNull TextView textStoreAddress, @NonNull ConstraintLayout layoutStoreStatus, @NonNull TextView textSelectStoreStatus, @NonNull TextView textSelectStorePickup, @NonNull ConstraintLayout layoutStoreHours, @NonNull TextView textSelectStoreHours, @NonNull RecyclerView recyclerStoreHours, @NonNull TextView textStoreDirection, @NonNull MaterialButton buttonStoreCall, @NonNull MaterialButton buttonStoreDirections) {
    this.rootView = rootView;
    this.cardStore = cardStore;
    this.textStoreName = textStoreName;
    this.textStoreAddress = textStoreAddress;
    this.layoutStoreStatus = layoutStoreStatus;
    this.textSelectStoreStatus = textSelectStoreStatus;
    this.textSelectStorePickup = textSelectStorePickup;
    this.layoutStoreHours = layoutStoreHours;
    this.textSelectStoreHours = textSelectStoreHours;
    this.recyclerStoreHours = recyclerStoreHours;
    this.textStoreDirection = textStoreDirection;
    this.buttonStoreCall = buttonStoreCall;
    this.buttonStoreDirections = buttonStoreDirections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedAvailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps the root's layout attributes while leaving the attach to the
    // next step. A true flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_featured_available_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the return to the throw below. The label and the later
    // String local share a name without conflict.
    missingId: {
      id = R.id.card_store;
      // The generic lookup casts at this assignment, so a child with this id that is not a
      // MaterialCardView throws ClassCastException instead of taking the null branch.
      MaterialCardView cardStore = ViewBindings.findChildViewById(rootView, id);
      if (cardStore == null) {
        break missingId;
      }

      id = R.id.text_store_name;
      TextView textStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.text_store_address;
      TextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = R.id.layout_store_status;
      ConstraintLayout layoutStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreStatus == null) {
        break missingId;
      }

      id = R.id.text_select_store_status;
      TextView textSelectStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSelectStoreStatus == null) {
        break missingId;
      }

      id = R.id.text_select_store_pickup;
      TextView textSelectStorePickup = ViewBindings.findChildViewById(rootView, id);
      if (textSelectStorePickup == null) {
        break missingId;
      }

      id = R.id.layout_store_hours;
      ConstraintLayout layoutStoreHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreHours == null) {
        break missingId;
      }

      id = R.id.text_select_store_hours;
      TextView textSelectStoreHours = ViewBindings.findChildViewById(rootView, id);
      if (textSelectStoreHours == null) {
        break missingId;
      }

      // The binding sets no adapter or layout manager on this list; the caller must supply both
      // before any rows appear.
      id = R.id.recycler_store_hours;
      RecyclerView recyclerStoreHours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStoreHours == null) {
        break missingId;
      }

      id = R.id.text_store_direction;
      TextView textStoreDirection = ViewBindings.findChildViewById(rootView, id);
      if (textStoreDirection == null) {
        break missingId;
      }

      id = R.id.button_store_call;
      MaterialButton buttonStoreCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoreCall == null) {
        break missingId;
      }

      id = R.id.button_store_directions;
      MaterialButton buttonStoreDirections = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoreDirections == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a ConstraintLayout for
      // the cast to pass.
      return new ItemFeaturedAvailableStoreBinding((ConstraintLayout) rootView, cardStore, textStoreName, textStoreAddress, layoutStoreStatus, textSelectStoreStatus, textSelectStorePickup, layoutStoreHours, textSelectStoreHours, recyclerStoreHours, textStoreDirection, buttonStoreCall, buttonStoreDirections);
    }
    // id still holds the id whose lookup returned null, so the message names that view and none of
    // the ones after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
