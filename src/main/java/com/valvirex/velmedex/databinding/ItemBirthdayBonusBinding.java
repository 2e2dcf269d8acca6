/*
 * Binds the item_birthday_bonus layout, a LinearLayout root with three TextView children looked up
 * by R.id.b, R.id.d and R.id.e in that order. inflate builds the tree and passes its root to bind.
 * bind constructs the holder only when all three are found, and otherwise throws a
 * NullPointerException naming the first absent id.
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
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of item_birthday_bonus. All of them are non-null once bind
 * returns.
 */
public final class ItemBirthdayBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  private ItemBirthdayBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView d, @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBirthdayBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBirthdayBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true the view is added
    // to parent afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_birthday_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBirthdayBonusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // If R.id.b resolves but R.id.d does not, the break leaves id at R.id.d, and the message names
    // d even when e is missing too.
    missingId: {
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ItemBirthdayBonusBinding((LinearLayout) rootView, b, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
