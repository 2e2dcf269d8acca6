/*
 * Binds the item_membership_card_acquisition layout. It requires a TextView b, an ImageView c and
 * a TextView d beneath a LinearLayout root. Both inflate overloads end in bind, which looks up b,
 * then c, then d. bind returns a binding only if all three exist and otherwise throws with the
 * resource name of the ID it was trying.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_membership_card_acquisition. All of them are non-null once bind
 * returns.
 */
public final class ItemMembershipCardAcquisitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  private ItemMembershipCardAcquisitionBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull ImageView c, @NonNull TextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params, and addView attaches only when asked. A null parent is fine
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.item_membership_card_acquisition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipCardAcquisitionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that the error after a break names the missing ID.
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      // findChildViewById returns a generic type. If a view under R.id.c exists but is not an
      // ImageView, the assignment throws ClassCastException rather than the missing-view error.
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new ItemMembershipCardAcquisitionBinding((LinearLayout) rootView, b, c, d);
    }
    // Reached only by a break. getResourceName converts the failing id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
