/*
 * Binds item_selde_zo_shop_online, a FrameLayout wrapping one required Button, to a holder that
 * exposes the button and the root. Inflating and binding share one path: inflate creates the views
 * and calls bind, which fails with a NullPointerException naming button_shop_product_online if the
 * button is absent.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of item_selde_zo_shop_online.
 */
public final class ItemSeldeZoShopOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonShopProductOnline;

  private ItemSeldeZoShopOnlineBinding(@NonNull FrameLayout rootView, @NonNull Button buttonShopProductOnline) {
    this.rootView = rootView;
    this.buttonShopProductOnline = buttonShopProductOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeldeZoShopOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeldeZoShopOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached. attachToParent only decides whether addView runs
    // afterward, and it must not be true with a null parent.
    View root = inflater.inflate(R.layout.item_selde_zo_shop_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeldeZoShopOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_shop_product_online;
      Button buttonShopProductOnline = ViewBindings.findChildViewById(rootView, id);
      if (buttonShopProductOnline == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a root of the wrong type with the button
      // present throws ClassCastException instead.
      return new ItemSeldeZoShopOnlineBinding((FrameLayout) rootView, buttonShopProductOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
