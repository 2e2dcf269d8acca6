/*
 * Binds an existing fragment_session view tree to typed fields: a TabLayout and a
 * FragmentContainerView under a LinearLayout root. There is no inflate method. bind looks up both
 * views before checking either, then builds the holder or throws a NullPointerException naming one
 * missing id.
 */
package com.valvirex.velmedex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.valvirex.mobile.gap.R;

/**
 * Holds typed references to the views of fragment_session: the sign-in / register tabs and the
 * container their screens show in.
 */
public final class FragmentSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FragmentContainerView sessionTabsNavHost;

  private FragmentSessionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull FragmentContainerView sessionTabsNavHost) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.sessionTabsNavHost = sessionTabsNavHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    FragmentContainerView host = ViewBindings.findChildViewById(rootView, R.id.session_tabs_nav_host);
    // When both views are missing, the message names tab_layout, because the ternary checks it
    // first; session_tabs_nav_host is reported only when the tab layout was found.
    if (tabLayout == null || host == null) {
      String missing = rootView.getResources().getResourceName(tabLayout == null ? R.id.tab_layout : R.id.session_tabs_nav_host);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
    // Reached only when both views are non-null; the root must be a LinearLayout for the cast to
    // succeed.
    return new FragmentSessionBinding((LinearLayout) rootView, tabLayout, host);
  }
}
