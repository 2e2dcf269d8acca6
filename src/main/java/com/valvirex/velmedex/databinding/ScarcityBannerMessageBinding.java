/*
 * Binds scarcity_banner_message under a LinearLayout root. bind checks iv_icon,
 * scarcity_banner_message_text and scarcity_banner_close_icon in that order. It builds the binding
 * only when all three exist; otherwise it throws naming the first missing ID. Both inflate
 * overloads end in bind, so freshly inflated and already inflated views get the same checks.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Typed view references for scarcity_banner_message, the bag's low-stock banner (icon, message, close icon).
 */
public final class ScarcityBannerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView scarcityBannerMessageText;

  @NonNull
  public final ImageView scarcityBannerCloseIcon;

  private ScarcityBannerMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView scarcityBannerMessageText, @NonNull ImageView scarcityBannerCloseIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.scarcityBannerMessageText = scarcityBannerMessageText;
    this.scarcityBannerCloseIcon = scarcityBannerCloseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScarcityBannerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has no nullness annotation here. It may be null only when attachToParent is false,
   * because addView is called on it otherwise.
   */
  @NonNull
  public static ScarcityBannerMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the banner's own root, the view bind needs.
    View root = inflater.inflate(R.layout.scarcity_banner_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScarcityBannerMessageBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is found but the message text is not, control breaks out at the second check and
    // the error names scarcity_banner_message_text.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.scarcity_banner_message_text;
      TextView scarcityBannerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (scarcityBannerMessageText == null) {
        break missingId;
      }

      id = R.id.scarcity_banner_close_icon;
      ImageView scarcityBannerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (scarcityBannerCloseIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ScarcityBannerMessageBinding((LinearLayout) rootView, ivIcon, scarcityBannerMessageText, scarcityBannerCloseIcon);
    }
    // id holds the ID of whichever lookup failed, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
