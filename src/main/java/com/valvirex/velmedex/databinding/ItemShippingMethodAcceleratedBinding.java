/*
 * Binds item_shipping_method_accelerated, a ConstraintLayout with six required children, to an
 * immutable holder. bind checks each view with its own early throw, so it needs no shared ID
 * variable and no resource lookup to build its message. inflate still builds the tree and always
 * defers to bind.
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
import com.valvirex.mobile.gap.R;

/**
 * Holds the views of item_shipping_method_accelerated: a shipping speed on the one-page review.
 */
public final class ItemShippingMethodAcceleratedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so only base View operations such as background or visibility are available
   * without a cast.
   */
  @NonNull
  public final View containerBackground;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final TextView textOptionWithDate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSignInOrJoin;

  private ItemShippingMethodAcceleratedBinding(@NonNull ConstraintLayout rootView, @NonNull View containerBackground, @NonNull ImageView radioButton, @NonNull TextView textOptionWithDate, @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView textSignInOrJoin) {
    this.rootView = rootView;
    this.containerBackground = containerBackground;
    this.radioButton = radioButton;
    this.textOptionWithDate = textOptionWithDate;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textSignInOrJoin = textSignInOrJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipping_method_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodAcceleratedBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which tests the root itself as well as its whole subtree, unlike
    // findChildViewById. The first match in that search is returned.
    View containerBackground = rootView.findViewById(R.id.container_background);
    if (containerBackground == null) {
      // The message holds the bare ID name as a literal, so it matches only while it agrees with
      // the ID passed to findViewById above. A renamed ID needs both edits.
      throw new NullPointerException("Missing required view with ID: container_background");
    }
    ImageView radioButton = rootView.findViewById(R.id.radio_button);
    if (radioButton == null) {
      throw new NullPointerException("Missing required view with ID: radio_button");
    }
    TextView textOptionWithDate = rootView.findViewById(R.id.text_option_with_date);
    if (textOptionWithDate == null) {
      throw new NullPointerException("Missing required view with ID: text_option_with_date");
    }
    TextView textName = rootView.findViewById(R.id.text_name);
    if (textName == null) {
      throw new NullPointerException("Missing required view with ID: text_name");
    }
    TextView textPrice = rootView.findViewById(R.id.text_price);
    if (textPrice == null) {
      throw new NullPointerException("Missing required view with ID: text_price");
    }
    TextView textSignInOrJoin = rootView.findViewById(R.id.text_sign_in_or_join);
    if (textSignInOrJoin == null) {
      throw new NullPointerException("Missing required view with ID: text_sign_in_or_join");
    }
    // Reached only when all six lookups found a view. The cast throws ClassCastException if the
    // root is not a ConstraintLayout. Example: with text_price absent, the first four lookups
    // succeed and the message reads Missing required view with ID: text_price.
    return new ItemShippingMethodAcceleratedBinding((ConstraintLayout) rootView, containerBackground, radioButton, textOptionWithDate, textName, textPrice, textSignInOrJoin);
  }
}
