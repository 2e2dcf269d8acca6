/*
 * Binds the item_my_orders_history_single_status_item layout, a LinearLayout root with seven
 * required children. They are an info container, a status icon, title and description texts, a
 * RecyclerView of images and two Material buttons. The inflate overloads create the tree and call
 * bind, which checks the children in declaration order and throws with the resource name of the
 * first one that is missing. Otherwise it returns an instance whose final fields expose them.
 * Callers fill in the row through those fields, and the binding itself sets no text, images or
 * listeners.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_my_orders_history_single_status_item. All of them are non-null once bind
 * returns.
 */
public final class ItemMyOrdersHistorySingleStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerOrderInfo;

  @NonNull
  public final ImageView imageStatusIcon;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusDescription;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerImages;

  /**
   * Typed as MaterialButton from the Material Components library, so its specific setters are
   * available directly; a plain Button with this ID makes bind fail with ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonPositiveAction;

  @NonNull
  public final MaterialButton buttonNegativeAction;

  /**
   * Two TextViews and two MaterialButtons share types, so the parameter order must stay in step
   * with the argument order in bind or the title and description, or the two buttons, would be
   * swapped without any error.
   */
  private ItemMyOrdersHistorySingleStatusItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerOrderInfo, @NonNull ImageView imageStatusIcon, @NonNull TextView tvStatusTitle, @NonNull TextView tvStatusDescription, @NonNull RecyclerView recyclerImages, @NonNull MaterialButton buttonPositiveAction, @NonNull MaterialButton buttonNegativeAction) {
    this.rootView = rootView;
    this.containerOrderInfo = containerOrderInfo;
    this.imageStatusIcon = imageStatusIcon;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusDescription = tvStatusDescription;
    this.recyclerImages = recyclerImages;
    this.buttonPositiveAction = buttonPositiveAction;
    this.buttonNegativeAction = buttonNegativeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersHistorySingleStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersHistorySingleStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the root's layout parameters, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_my_orders_history_single_status_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers asking to attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersHistorySingleStatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // For example, a layout without button_negative_action passes the first six lookups and leaves
    // the block on the seventh with id still R.id.button_negative_action. The thrown message names
    // that ID.
    missingId: {
      id = R.id.container_order_info;
      LinearLayout containerOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.image_status_icon;
      ImageView imageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_description;
      TextView tvStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDescription == null) {
        break missingId;
      }

      id = R.id.recycler_images;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.button_positive_action;
      MaterialButton buttonPositiveAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositiveAction == null) {
        break missingId;
      }

      id = R.id.button_negative_action;
      MaterialButton buttonNegativeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegativeAction == null) {
        break missingId;
      }

      // The LinearLayout cast is the final check and runs only once all seven children were found.
      return new ItemMyOrdersHistorySingleStatusItemBinding((LinearLayout) rootView, containerOrderInfo, imageStatusIcon, tvStatusTitle, tvStatusDescription, recyclerImages, buttonPositiveAction, buttonNegativeAction);
    }
    // Builds the readable resource name of the ID left in id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
