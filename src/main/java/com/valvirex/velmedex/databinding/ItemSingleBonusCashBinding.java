/*
 * Binds item_single_bonus_cash, a LinearLayout root with an image, two text views and an apply
 * Button, to a holder whose fields are fixed at construction. The inflate overloads create the
 * view tree and pass its root to bind. bind checks the four IDs in order through one labelled
 * block and builds the holder only when every lookup succeeds.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_single_bonus_cash. All of them are non-null once bind
 * returns.
 */
public final class ItemSingleBonusCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusCashImage;

  @NonNull
  public final TextView bonusCashName;

  @NonNull
  public final TextView bonusCashExpirationDate;

  @NonNull
  public final Button bonusCashApplyButton;

  private ItemSingleBonusCashBinding(@NonNull LinearLayout rootView, @NonNull ImageView bonusCashImage, @NonNull TextView bonusCashName, @NonNull TextView bonusCashExpirationDate, @NonNull Button bonusCashApplyButton) {
    this.rootView = rootView;
    this.bonusCashImage = bonusCashImage;
    this.bonusCashName = bonusCashName;
    this.bonusCashExpirationDate = bonusCashExpirationDate;
    this.bonusCashApplyButton = bonusCashApplyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleBonusCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleBonusCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on parent but returns
    // the layout's root. The explicit addView below attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_bonus_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleBonusCashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bonus_cash_image;
      ImageView bonusCashImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashImage == null) {
        break missingId;
      }

      id = R.id.bonus_cash_name;
      TextView bonusCashName = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashName == null) {
        break missingId;
      }

      id = R.id.bonus_cash_expiration_date;
      TextView bonusCashExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashExpirationDate == null) {
        break missingId;
      }

      id = R.id.bonus_cash_apply_button;
      // Declared as Button, so if the view under this ID is another type, the generic lookup's
      // assignment throws ClassCastException rather than breaking out.
      Button bonusCashApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusCashApplyButton == null) {
        break missingId;
      }

      return new ItemSingleBonusCashBinding((LinearLayout) rootView, bonusCashImage, bonusCashName, bonusCashExpirationDate, bonusCashApplyButton);
    }
    // Example: with bonus_cash_expiration_date absent, the image and name are found, the
    // apply-button lookup never runs, and the message ends in id/bonus_cash_expiration_date even
    // if the button is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
