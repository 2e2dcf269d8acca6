/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds one RecyclerView for
 * notifications. inflate creates the view tree detached, attaches it to the parent only when
 * attachToParent is true, and then calls bind. bind finds the RecyclerView by id under the root
 * and returns a binding with both references set. If the RecyclerView cannot be found, bind throws
 * a NullPointerException carrying its resource name.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Typed references to the views of item_featured_notifications_content.
 */
public final class ItemFeaturedNotificationsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerNotifications;

  /**
   * Private; only bind constructs instances, after confirming recyclerNotifications was found.
   */
  private ItemFeaturedNotificationsContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerNotifications) {
    this.rootView = rootView;
    this.recyclerNotifications = recyclerNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; attaching happens in addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_featured_notifications_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedNotificationsContentBinding bind(@NonNull View rootView) {
    // On a failed lookup the break leaves id set to recycler_notifications, which the code after
    // the block turns into the error message.
    int id;
    missingId: {
      id = R.id.recycler_notifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFeaturedNotificationsContentBinding((ConstraintLayout) rootView, recyclerNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
