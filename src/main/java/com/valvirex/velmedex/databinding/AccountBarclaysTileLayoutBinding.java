/*
 * Gives typed access to the views of account_barclays_tile_layout. inflate builds the layout and
 * hands its root to bind. bind looks up ten required children by id in a fixed order and stores
 * them in final fields through the private constructor. If any child is missing, bind throws a
 * NullPointerException that names the first missing id. No instance can exist with a null field.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of account_barclays_tile_layout. All of them are non-null once bind
 * returns.
 */
public final class AccountBarclaysTileLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the R.id constant of the same
   * name.
   */
  @NonNull
  public final MaterialButton b;

  @NonNull
  public final MaterialCardView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final View i;

  @NonNull
  public final TextView j;

  @NonNull
  public final View k;

  @NonNull
  public final TextView l;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private AccountBarclaysTileLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton b, @NonNull MaterialCardView c, @NonNull ImageView d, @NonNull TextView f, @NonNull TextView g, @NonNull TextView h, @NonNull View i, @NonNull TextView j, @NonNull View k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBarclaysTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBarclaysTileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the root is added by hand afterwards. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.account_barclays_tile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBarclaysTileLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls through to the
    // throw below.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.b;
      MaterialButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      MaterialCardView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException.
      return new AccountBarclaysTileLayoutBinding((LinearLayout) rootView, b, c, d, f, g, h, i, j, k, l);
    }
    // getResourceName gives the package:type/entry form; for example, if R.id.d is absent, the
    // message ends in ":id/d".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
