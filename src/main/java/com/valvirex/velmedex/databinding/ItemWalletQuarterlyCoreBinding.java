/*
 * Binds item_wallet_quarterly_core, a LinearLayout root with a MaterialCardView and a TextView.
 * The inflate overloads create the tree and delegate to bind, which resolves card_container and
 * then text_duration_title and throws on the first one missing, so both fields are set whenever a
 * binding is returned.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_wallet_quarterly_core. All of them are non-null once bind
 * returns.
 */
public final class ItemWalletQuarterlyCoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final TextView textDurationTitle;

  private ItemWalletQuarterlyCoreBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardContainer, @NonNull TextView textDurationTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.textDurationTitle = textDurationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_quarterly_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // card_container is checked first, so if both views are missing the exception names
    // card_container.
    missingId: {
      id = R.id.card_container;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.text_duration_title;
      // The same id is looked up by ItemWalletQuarterlyBinding, but each search runs only beneath
      // the root passed in, so the two bindings resolve their own views.
      TextView textDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ItemWalletQuarterlyCoreBinding((LinearLayout) rootView, cardContainer, textDurationTitle);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
