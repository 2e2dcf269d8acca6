/*
 * Gives typed access to a favourites info banner: a close image and a message text in a
 * ConstraintLayout. inflate hands the new tree to bind, which finds the two children by ID, reuses
 * the root as container, and throws naming the first missing child.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

public final class InfoBannerFavoritesMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView messageText;

  private InfoBannerFavoritesMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout container,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBannerFavoritesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBannerFavoritesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the banner view itself; the parent only provides layout
    // params until addView is called.
    View root = inflater.inflate(R.layout.info_banner_favorites_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBannerFavoritesMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Checked before message_text, so a layout lacking both reports close_image.
      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since the child lookup only looks
      // below rootView; it needs no null check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new InfoBannerFavoritesMessageBinding((ConstraintLayout) rootView, closeImage,
          container, messageText);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
