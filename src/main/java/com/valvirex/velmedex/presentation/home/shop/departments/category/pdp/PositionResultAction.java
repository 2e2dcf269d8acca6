package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import d00.a_2;

import e00.s_2;
import e00.t_2;

import tz.g0_2;

final class PositionResultAction extends t_2 implements a_2 {
    final CarouselImageActivity this$0;

    PositionResultAction(CarouselImageActivity carouselImageActivity) {
        super(0);
        this.this$0 = carouselImageActivity;
    }

    // Returns the current pager position to the caller and closes the carousel.
    public final void saveResultAndFinish() {
        // Close is tracked before exit, and both are tracked before the result is set.
        CarouselImageActivity.accessCarouselTracker(this.this$0).trackCloseClicked();
        CarouselImageActivity.accessCarouselTracker(this.this$0).trackExit();
        Intent intent = new Intent();
        CarouselImageActivity carouselImageActivity = this.this$0;
        ViewPager viewPager = CarouselImageActivity.accessViewPager(carouselImageActivity);
        if (viewPager == null) {
            s_2.w("viewPager");
            viewPager = null;
        }
        // The caller must read this same extra key to restore its pager position.
        intent.putExtra("product_image_viewpager_position", viewPager.getCurrentItem());
        // -1 is Activity.RESULT_OK. The result must be set before finish() for the caller to
        // receive this intent.
        this.this$0.setResult(-1, intent);
        this.this$0.finish();
    }

    @Override
    public Object invoke() {
        saveResultAndFinish();
        return g0_2.a;
    }
}
