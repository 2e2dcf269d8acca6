/*
 * Binds item_wishlist_saved_for_later_north_star, a ConstraintLayout root with three ImageViews,
 * two Buttons, a RecyclerView and four TextViews held in one-letter fields. Both inflate overloads
 * create the tree and pass the root to bind, which resolves the ten ids in a fixed order and
 * throws on the first missing one. The constructor therefore runs only when every field can be
 * filled.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wishlist_saved_for_later_north_star (a saved-for-later card); the one-letter names are the ones WishlistItemViewHolder reads.
 */
public final class ItemWishlistSavedForLaterNorthStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final Button e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final Button g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  /**
   * Field names do not follow the ids: b is filled from image_saved_favorite, c from
   * image_saved_brand, d from image_saved_product, e from button_saved_move_to_bag, f from
   * recycler_saved_notifications, g from button_saved_remove, h from text_saved_size_color, i from
   * text_saved_price_strikethrough, j from text_saved_price and k from text_saved_name.
   */
  private ItemWishlistSavedForLaterNorthStarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull ImageView c, @NonNull ImageView d, @NonNull Button e, @NonNull RecyclerView f, @NonNull Button g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistSavedForLaterNorthStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistSavedForLaterNorthStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wishlist_saved_for_later_north_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistSavedForLaterNorthStarBinding bind(@NonNull View rootView) {
    // Every step writes id before its lookup, so after a break id holds the view that was not
    // found.
    int id;
    // The first missing id is reported. For example, if image_saved_favorite and image_saved_brand
    // are found but image_saved_product is not, the exception names image_saved_product, and the
    // later eight ids are never checked.
    missingId: {
      id = R.id.image_saved_favorite;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.image_saved_brand;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.image_saved_product;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.button_saved_move_to_bag;
      Button e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.recycler_saved_notifications;
      // Typed as RecyclerView, so the view with id recycler_saved_notifications must be a
      // RecyclerView or a subclass of it.
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.button_saved_remove;
      Button g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.text_saved_size_color;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.text_saved_price_strikethrough;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.text_saved_price;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.text_saved_name;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ItemWishlistSavedForLaterNorthStarBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j, k);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
