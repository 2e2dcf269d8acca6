/*
 * Binds the item_north_star_header layout, whose root is a ConstraintLayout holding two TextViews.
 * inflate builds the tree and optionally attaches it, then bind looks up text_header and then
 * text_item_number. bind returns the binding, or throws with the first id it did not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_north_star_header. All of them are non-null once bind returns.
 */
public final class ItemNorthStarHeaderBinding implements ViewBinding {
  /**
   * The root is typed ConstraintLayout and getRoot returns that type. bind's cast therefore fails
   * with ClassCastException if the layout's root element is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textItemNumber;

  private ItemNorthStarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textHeader,
      @NonNull TextView textItemNumber) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.textItemNumber = textItemNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_north_star_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_item_number;
      TextView textItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (textItemNumber == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast here is where a root of the wrong
      // type is detected.
      return new ItemNorthStarHeaderBinding((ConstraintLayout) rootView, textHeader, textItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
