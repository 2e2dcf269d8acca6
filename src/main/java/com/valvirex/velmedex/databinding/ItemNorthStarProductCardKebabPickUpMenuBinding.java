/*
 * Wraps a single-option menu row whose only child is a TextView under a FrameLayout root.
 * Inflation ends in bind, which resolves that one child and throws with its resource name if it is
 * absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_north_star_product_card_kebab_pick_up_menu. All of them are non-null once bind returns.
 */
public final class ItemNorthStarProductCardKebabPickUpMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionText;

  private ItemNorthStarProductCardKebabPickUpMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarProductCardKebabPickUpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductCardKebabPickUpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root, not the parent, reaches bind. parent is marked
    // Nullable, but with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_north_star_product_card_kebab_pick_up_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarProductCardKebabPickUpMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be one; otherwise ClassCastException is
      // thrown here.
      return new ItemNorthStarProductCardKebabPickUpMenuBinding((FrameLayout) rootView, optionText);
    }
    // Reached only through the break, with id still set to option_text, so the message names that
    // view in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
