/*
 * Binds the views of item_featured_available_store_at, rooted in a ConstraintLayout, into thirteen
 * final fields: seven TextViews, two ImageViews, a LinearLayout, a RecyclerView and two Buttons.
 * Callers get the tree from either inflate overload or pass an existing root to bind. bind
 * resolves the children one at a time by id and builds the binding only when every one is found.
 * The binding only holds references; setting texts, setting up the list and wiring the buttons are
 * left to whoever holds it.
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
 * View binding of item_featured_available_store_at.
 */
public final class ItemFeaturedAvailableStoreAtBinding implements ViewBinding {
  /**
   * getRoot returns this as ConstraintLayout rather than View, so callers get the concrete type
   * without casting.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView tvFsNoticeTitle;

  @NonNull
  public final android.widget.ImageView ivFsStoreAvailable;

  @NonNull
  public final android.widget.TextView tvFsStore;

  @NonNull
  public final android.widget.TextView tvFsAddress;

  @NonNull
  public final android.widget.TextView textSelectStorePickup;

  @NonNull
  public final android.widget.TextView tvFsTimeDayTitleToday;

  @NonNull
  public final android.widget.ImageView ivFsMoreHours;

  @NonNull
  public final android.widget.LinearLayout storeHoursContainer;

  @NonNull
  public final android.widget.TextView textSelectStoreHours;

  /**
   * This view is only found and stored: the binding sets no adapter or layout manager, so the list
   * shows nothing until the caller supplies them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerStoreHours;

  @NonNull
  public final android.widget.TextView textStoreDirection;

  /**
   * Typed as plain Button, so the view with id button_store_call in this layout must be a Button
   * or a subclass of it.
   */
  @NonNull
  public final android.widget.Button buttonStoreCall;

  @NonNull
  public final android.widget.Button buttonStoreDirections;

  /**
   * Private: instances come only from bind, which passes each argument after a null check, so the
   * non-null annotations hold for every instance.
   */
  private ItemFeaturedAvailableStoreAtBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvFsNoticeTitle, @NonNull android.widget.ImageView ivFsStoreAvailable, @NonNull android.widget.TextView tvFsStore, @NonNull android.widget.TextView tvFsAddress, @NonNull android.widget.TextView textSelectStorePickup, @NonNull android.widget.TextView tvFsTimeDayTitleToday, @NonNull android.widget.ImageView ivFsMoreHours, @NonNull android.widget.LinearLayout storeHoursContainer, @NonNull android.widget.TextView textSelectStoreHours, @NonNull androidx.recyclerview.widget.RecyclerView recyclerStoreHours, @NonNull android.widget.TextView textStoreDirection, @NonNull android.widget.Button buttonStoreCall, @NonNull android.widget.Button buttonStoreDirections) {
    this.rootView = rootView;
    this.tvFsNoticeTitle = tvFsNoticeTitle;
    this.ivFsStoreAvailable = ivFsStoreAvailable;
    this.tvFsStore = tvFsStore;
    this.tvFsAddress = tvFsAddress;
    this.textSelectStorePickup = textSelectStorePickup;
    this.tvFsTimeDayTitleToday = tvFsTimeDayTitleToday;
    this.ivFsMoreHours = ivFsMoreHours;
    this.storeHoursContainer = storeHoursContainer;
    this.textSelectStoreHours = textSelectStoreHours;
    this.recyclerStoreHours = recyclerStoreHours;
    this.textStoreDirection = textStoreDirection;
    this.buttonStoreCall = buttonStoreCall;
    this.buttonStoreDirections = buttonStoreDirections;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and it gets default
    // params only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams. Attach is false,
    // so attaching happens in the next step, and attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.item_featured_available_store_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the throw after
    // it. The local String later called missingId does not clash with the label, because labels
    // have their own namespace.
    missingId: {
      id = R.id.tv_fs_notice_title;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id of another type throws ClassCastException rather than taking the null branch.
      android.widget.TextView tvFsNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFsNoticeTitle == null) {
        break missingId;
      }

      id = R.id.iv_fs_store_available;
      android.widget.ImageView ivFsStoreAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivFsStoreAvailable == null) {
        break missingId;
      }

      id = R.id.tv_fs_store;
      android.widget.TextView tvFsStore = ViewBindings.findChildViewById(rootView, id);
      if (tvFsStore == null) {
        break missingId;
      }

      id = R.id.tv_fs_address;
      android.widget.TextView tvFsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFsAddress == null) {
        break missingId;
      }

      id = R.id.text_select_store_pickup;
      android.widget.TextView textSelectStorePickup = ViewBindings.findChildViewById(rootView, id);
      if (textSelectStorePickup == null) {
        break missingId;
      }

      id = R.id.tv_fs_time_day_title_today;
      android.widget.TextView tvFsTimeDayTitleToday = ViewBindings.findChildViewById(rootView, id);
      if (tvFsTimeDayTitleToday == null) {
        break missingId;
      }

      id = R.id.iv_fs_more_hours;
      android.widget.ImageView ivFsMoreHours = ViewBindings.findChildViewById(rootView, id);
      if (ivFsMoreHours == null) {
        break missingId;
      }

      // Lookups run in field order. If both store_hours_container and button_store_call are
      // missing, the break happens here and the message names store_hours_container.
      id = R.id.store_hours_container;
      android.widget.LinearLayout storeHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeHoursContainer == null) {
        break missingId;
      }

      id = R.id.text_select_store_hours;
      android.widget.TextView textSelectStoreHours = ViewBindings.findChildViewById(rootView, id);
      if (textSelectStoreHours == null) {
        break missingId;
      }

      id = R.id.recycler_store_hours;
      androidx.recyclerview.widget.RecyclerView recyclerStoreHours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStoreHours == null) {
        break missingId;
      }

      id = R.id.text_store_direction;
      android.widget.TextView textStoreDirection = ViewBindings.findChildViewById(rootView, id);
      if (textStoreDirection == null) {
        break missingId;
      }

      id = R.id.button_store_call;
      android.widget.Button buttonStoreCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoreCall == null) {
        break missingId;
      }

      id = R.id.button_store_directions;
      android.widget.Button buttonStoreDirections = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoreDirections == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemFeaturedAvailableStoreAtBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvFsNoticeTitle, ivFsStoreAvailable, tvFsStore, tvFsAddress, textSelectStorePickup, tvFsTimeDayTitleToday, ivFsMoreHours, storeHoursContainer, textSelectStoreHours, recyclerStoreHours, textStoreDirection, buttonStoreCall, buttonStoreDirections);
    }
    // id holds the last id assigned before the break, which is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
