/*
 * Wraps bottom_sheet_add_shipping_address, a NestedScrollView root holding a FragmentContainerView
 * for the address form. bind searches only for the fragment container. scrollView is taken from
 * the root rather than looked up, so getRoot and scrollView return the same object.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * Holds the views of bottom_sheet_add_shipping_address: the scroll view and the container of the address form.
 */
public final class BottomSheetAddShippingAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView fragmentAddress;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetAddShippingAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView fragmentAddress, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.fragmentAddress = fragmentAddress;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated scroll view as the return value; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_add_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddShippingAddressBinding bind(@NonNull View rootView) {
    // The only required lookup; if it fails, the message names fragment_address.
    int id = R.id.fragment_address;
    FragmentContainerView fragmentAddress = ViewBindings.findChildViewById(rootView, id);
    if (fragmentAddress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is the scroll view itself.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    // The one reference fills both rootView and scrollView, so for every instance getRoot() ==
    // scrollView. The earlier cast throws ClassCastException if the root is not a
    // NestedScrollView.
    return new BottomSheetAddShippingAddressBinding(scrollView, fragmentAddress, scrollView);
  }
}
