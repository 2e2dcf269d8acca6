/*
 * Gives typed access to a notification card layout rooted in a ConstraintLayout: two ImageViews, a
 * ShimmerFrameLayout and three TextViews. inflate builds the tree detached, optionally adds it to
 * the parent, and passes the root to bind. bind looks up the six children by id in a fixed order
 * and constructs the immutable binding only if all are found. Otherwise it throws at the first
 * absent id, naming that id's resource.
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
 * View binding of item_featured_notifications.
 */
public final class ItemFeaturedNotificationsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView imageCloseNotification;

  @NonNull
  public final android.widget.ImageView imageNotification;

  /**
   * ShimmerFrameLayout found by id shimmer_notification.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerNotification;

  @NonNull
  public final android.widget.TextView textNotificationBottomContent;

  @NonNull
  public final android.widget.TextView textNotificationDescription;

  @NonNull
  public final android.widget.TextView textNotificationTitle;

  private ItemFeaturedNotificationsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView imageCloseNotification, @NonNull android.widget.ImageView imageNotification, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerNotification, @NonNull android.widget.TextView textNotificationBottomContent, @NonNull android.widget.TextView textNotificationDescription, @NonNull android.widget.TextView textNotificationTitle) {
    this.rootView = rootView;
    this.imageCloseNotification = imageCloseNotification;
    this.imageNotification = imageNotification;
    this.shimmerNotification = shimmerNotification;
    this.textNotificationBottomContent = textNotificationBottomContent;
    this.textNotificationDescription = textNotificationDescription;
    this.textNotificationTitle = textNotificationTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false means the root is not added during inflation; addView below attaches it
    // only when attachToParent is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.item_featured_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedNotificationsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found;
    // lookups stop at the first failure.
    int id;
    missingId: {
      id = R.id.image_close_notification;
      android.widget.ImageView imageCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseNotification == null) {
        break missingId;
      }

      // Example: if image_close_notification is present but image_notification is not, id now
      // holds image_notification, the check below breaks, and the message carries that id's
      // resource name while the shimmer and text views are never searched.
      id = R.id.image_notification;
      android.widget.ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.shimmer_notification;
      com.facebook.shimmer.ShimmerFrameLayout shimmerNotification = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNotification == null) {
        break missingId;
      }

      id = R.id.text_notification_bottom_content;
      android.widget.TextView textNotificationBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationBottomContent == null) {
        break missingId;
      }

      id = R.id.text_notification_description;
      android.widget.TextView textNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationDescription == null) {
        break missingId;
      }

      // The title is looked up last, so a layout missing both the description and the title
      // reports only the description.
      id = R.id.text_notification_title;
      android.widget.TextView textNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemFeaturedNotificationsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageCloseNotification, imageNotification, shimmerNotification, textNotificationBottomContent, textNotificationDescription, textNotificationTitle);
    }
    // getResourceName converts the integer id into its package:type/name form so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
