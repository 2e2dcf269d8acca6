/*
 * Binds the view_product_detail_no_drop_ship_message layout, exposing its LinearLayout root, a
 * GapToolbar and the message TextView. Both inflate overloads end in bind. bind resolves toolbar
 * first and text_drop_ship_message second, and builds the binding only when both exist. Otherwise
 * it throws with the name of the first missing one.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of view_product_detail_no_drop_ship_message.
 */
public final class ViewProductDetailNoDropShipMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GapToolbar, so the view under R.id.toolbar must be that class or a subclass; any
   * other class with this ID fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final TextView textDropShipMessage;

  private ViewProductDetailNoDropShipMessageBinding(@NonNull LinearLayout rootView, @NonNull GapToolbar toolbar, @NonNull TextView textDropShipMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textDropShipMessage = textDropShipMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_product_detail_no_drop_ship_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductDetailNoDropShipMessageBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both children are missing, the exception names toolbar,
    // because the first break fires before text_drop_ship_message is looked up.
    missingId: {
      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_drop_ship_message;
      TextView textDropShipMessage = ViewBindings.findChildViewById(rootView, id);
      if (textDropShipMessage == null) {
        break missingId;
      }

      return new ViewProductDetailNoDropShipMessageBinding((LinearLayout) rootView, toolbar, textDropShipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
