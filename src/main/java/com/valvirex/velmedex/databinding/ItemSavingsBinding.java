/*
 * Binds the item_savings layout: a LinearLayout root and three TextViews held in final fields.
 * bind looks up tv_savings_name, tv_savings_code and tv_savings_value in that order and returns a
 * binding only when all are found. The first absent one stops the lookups and is named in a
 * NullPointerException.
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
 * Holds typed references to the views of item_savings. All of them are non-null once bind returns.
 */
public final class ItemSavingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSavingsName;

  @NonNull
  public final TextView tvSavingsCode;

  @NonNull
  public final TextView tvSavingsValue;

  private ItemSavingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSavingsName, @NonNull TextView tvSavingsCode, @NonNull TextView tvSavingsValue) {
    this.rootView = rootView;
    this.tvSavingsName = tvSavingsName;
    this.tvSavingsCode = tvSavingsCode;
    this.tvSavingsValue = tvSavingsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from the root's layout_ attributes and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id lives outside the labeled block so that after a break it still identifies the lookup that
    // failed.
    missingId: {
      id = R.id.tv_savings_name;
      TextView tvSavingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsName == null) {
        break missingId;
      }

      id = R.id.tv_savings_code;
      TextView tvSavingsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsCode == null) {
        break missingId;
      }

      id = R.id.tv_savings_value;
      TextView tvSavingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsValue == null) {
        break missingId;
      }

      return new ItemSavingsBinding((LinearLayout) rootView, tvSavingsName, tvSavingsCode, tvSavingsValue);
    }
    // For example, with tv_savings_name present and tv_savings_code absent, id is
    // R.id.tv_savings_code and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
