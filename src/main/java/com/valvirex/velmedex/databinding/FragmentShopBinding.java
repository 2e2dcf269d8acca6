/*
 * Gives typed access to the fragment_shop layout: a LinearLayout root with two
 * FragmentContainerView slots, a TabLayout and a ViewPager2. inflate creates the tree and hands
 * the root to bind, which resolves the four children in order. bind builds the holder, or throws a
 * NullPointerException with the resource name of the first id it could not find.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.mobile.gap.R;

/**
 * View binding of fragment_shop.
 */
public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerExposedSearch;

  /**
   * containerExposedSearch and containerFeaturedHeader have the same type and are told apart only
   * by their ids.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFeaturedHeader;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutShop;

  /**
   * tabLayoutShop and viewPager are kept as separate references; nothing in this holder links the
   * tabs to the pager.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private FragmentShopBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView containerExposedSearch, @NonNull androidx.fragment.app.FragmentContainerView containerFeaturedHeader, @NonNull com.google.android.material.tabs.TabLayout tabLayoutShop, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerExposedSearch = containerExposedSearch;
    this.containerFeaturedHeader = containerFeaturedHeader;
    this.tabLayoutShop = tabLayoutShop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching while still using parent for layout params;
    // the manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    // With both containers found but tab_layout_shop absent, id is R.id.tab_layout_shop at the
    // break, view_pager is never searched, and the message gives the resource name of
    // tab_layout_shop.
    missingId: {
      id = R.id.container_exposed_search;
      androidx.fragment.app.FragmentContainerView containerExposedSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerExposedSearch == null) {
        break missingId;
      }

      id = R.id.container_featured_header;
      androidx.fragment.app.FragmentContainerView containerFeaturedHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerFeaturedHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout_shop;
      com.google.android.material.tabs.TabLayout tabLayoutShop = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutShop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentShopBinding((android.widget.LinearLayout) rootView, containerExposedSearch, containerFeaturedHeader, tabLayoutShop, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
