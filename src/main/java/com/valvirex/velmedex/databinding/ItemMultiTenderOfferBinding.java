/*
 * Binds the item_multi_tender_offer layout. It requires four TextView children, b, e, f and i,
 * under a LinearLayout root. Both inflate overloads end in bind, which looks the IDs up in that
 * order and returns a binding only when all four exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the ID it was trying.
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
 * Holds typed references to the views of item_multi_tender_offer. All of them are non-null once bind
 * returns.
 */
public final class ItemMultiTenderOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView i;

  private ItemMultiTenderOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView e, @NonNull TextView f, @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.f = f;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiTenderOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiTenderOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but not attached here. The explicit addView handles
    // attaching.
    View root = inflater.inflate(R.layout.item_multi_tender_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiTenderOfferBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is set ahead of each lookup so the failure message reports the failing ID. If b, e and
      // f exist but i does not, R.id.i's name is reported.
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The last of the four checks. Reaching the return requires every lookup to have succeeded.
      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // The root cast is done only after the four children are found.
      return new ItemMultiTenderOfferBinding((LinearLayout) rootView, b, e, f, i);
    }
    // Only a break reaches here. getResourceName gives the package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
