package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only page selection is handled; the scroll callbacks do nothing.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselImageActivity this$0;

    PageChangeListener(CarouselImageActivity carouselImageActivity) {
        this.this$0 = carouselImageActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        CarouselImageActivity carouselImageActivity = this.this$0;
        ViewGroup viewPager = CarouselImageActivity.accessViewPager(carouselImageActivity);
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            viewPager = null;
        }
        // The pager keeps only the pages near the current one, in no set order, so the page is found
        // by the position it is tagged with. When it is not there, no focus request is made.
        View childAt = viewPager.findViewWithTag(Integer.valueOf(i));
        if (childAt != null) {
            // Moves accessibility focus to the selected page so it is announced.
            ViewExtensionsKt.requestAccessibilityFocus(childAt);
        }
    }
}
