/*
 * Binds item_pdp_pickup_dark, which this class requires to hold the same seven child ids as
 * item_pdp_pickup under a ConstraintLayout root. The inflate overloads build the views from that
 * layout and hand the root to bind. bind resolves each child in a fixed order and passes them to
 * the private constructor, or throws naming the first id it cannot find. Callers get an object
 * whose fields are all set, with layoutPickup standing for the root itself.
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
 * View binding of item_pdp_pickup_dark.
 */
public final class ItemPdpPickupDarkBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Same object as rootView; it is assigned from the root rather than found by id, so no lookup
   * can fail for it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPickup;

  @NonNull
  public final android.widget.RadioButton radioButtonPickup;

  @NonNull
  public final android.widget.TextView textViewTitle;

  @NonNull
  public final android.widget.TextView textViewSubtitle;

  @NonNull
  public final android.widget.ImageView imageViewStore;

  @NonNull
  public final android.widget.TextView textViewStoreName;

  @NonNull
  public final android.widget.TextView textViewStoreSubtitle;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupStoreSubtitle;

  private ItemPdpPickupDarkBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.RadioButton radioButtonPickup, @NonNull android.widget.TextView textViewTitle, @NonNull android.widget.TextView textViewSubtitle, @NonNull android.widget.ImageView imageViewStore, @NonNull android.widget.TextView textViewStoreName, @NonNull android.widget.TextView textViewStoreSubtitle, @NonNull androidx.constraintlayout.widget.Group groupStoreSubtitle) {
    this.rootView = rootView;
    this.layoutPickup = rootView;
    this.radioButtonPickup = radioButtonPickup;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.imageViewStore = imageViewStore;
    this.textViewStoreName = textViewStoreName;
    this.textViewStoreSubtitle = textViewStoreSubtitle;
    this.groupStoreSubtitle = groupStoreSubtitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpPickupDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdpPickupDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied only after inflation, through addView. A caller passing true must
    // also pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pdp_pickup_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdpPickupDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call. The
    // checks run top to bottom, so when several views are absent, the first in this order
    // (radio_button_pickup) is the one reported.
    missingId: {
      id = R.id.radio_button_pickup;
      android.widget.RadioButton radioButtonPickup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPickup == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      android.widget.TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      android.widget.TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.image_view_store;
      android.widget.ImageView imageViewStore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStore == null) {
        break missingId;
      }

      id = R.id.text_view_store_name;
      android.widget.TextView textViewStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreName == null) {
        break missingId;
      }

      id = R.id.text_view_store_subtitle;
      android.widget.TextView textViewStoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreSubtitle == null) {
        break missingId;
      }

      id = R.id.group_store_subtitle;
      androidx.constraintlayout.widget.Group groupStoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupStoreSubtitle == null) {
        break missingId;
      }

      // Casting the root assumes the dark layout also uses a ConstraintLayout root; otherwise
      // ClassCastException is thrown.
      return new ItemPdpPickupDarkBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, radioButtonPickup, textViewTitle, textViewSubtitle, imageViewStore, textViewStoreName, textViewStoreSubtitle, groupStoreSubtitle);
    }
    // id still holds the failed lookup, so the message names that view's resource rather than a
    // generic one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
