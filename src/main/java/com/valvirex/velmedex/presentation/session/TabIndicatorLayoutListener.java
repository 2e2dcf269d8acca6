/*
 * Waits until a view has been laid out with a nonzero size, then unregisters itself and moves
 * focus to the SessionFragment's currently selected tab. The tab layout is read through
 * accessBinding.
 */
package com.valvirex.velmedex.presentation.session;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SessionFragment $tmp0;
    final View $this_addOnGlobalLayoutListener;

    public TabIndicatorLayoutListener(View view, SessionFragment sessionFragment) {
        this.$this_addOnGlobalLayoutListener = view;
        this.$tmp0 = sessionFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes can report 0 width or height before measuring is done. The listener stays
        // registered until both sides are positive, so focus is moved only after a real size is
        // known.
        if (this.$this_addOnGlobalLayoutListener.getMeasuredWidth() > 0 && this.$this_addOnGlobalLayoutListener.getMeasuredHeight() > 0) {
            // Removing the listener first makes the action one-shot on later layout passes, even
            // when no tab ends up focused.
            this.$this_addOnGlobalLayoutListener.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TabLayout tabLayout = SessionFragment.accessBinding(this.$tmp0).tabLayout;
            // When nothing is selected, getSelectedTabPosition returns -1 and getTabAt gives null,
            // so the focus step is skipped.
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (tab != null) {
                TabLayout.TabView tabView = tab.view;
                if (tabView != null) {
                    Intrinsics.checkNotNullExpressionValue(tabView, "view");
                    ViewExtensionsKt.focus(tabView);
                }
            }
        }
    }
}
