/*
 * Closes the image carousel. It records close and exit tracking, returns the pager's current
 * position to the launching screen under the product_image_viewpager_position extra and finishes
 * the activity; calling it as a Kotlin function runs the same steps.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class PositionResultAction extends Lambda implements Function0 {
    final CarouselImageActivity this$0;

    PositionResultAction(CarouselImageActivity carouselImageActivity) {
        super(0);
        this.this$0 = carouselImageActivity;
    }

    // Returns the current pager position to the caller and closes the carousel.
    public final void saveResultAndFinish() {
        // Both tracking calls run before the result is built, so they are recorded even if reading
        // the pager later throws.
        CarouselImageActivity.accessCarouselTracker(this.this$0).trackCloseClicked();
        CarouselImageActivity.accessCarouselTracker(this.this$0).trackExit();
        Intent intent = new Intent();
        CarouselImageActivity carouselImageActivity = this.this$0;
        ViewPager viewPager = CarouselImageActivity.accessViewPager(carouselImageActivity);
        // An unset pager throws UninitializedPropertyAccessException here, before any result is
        // set or the activity finishes.
        if (viewPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            viewPager = null;
        }
        // Zero-based: when the third image is showing, 2 is returned.
        intent.putExtra("product_image_viewpager_position", viewPager.getCurrentItem());
        // -1 is Activity.RESULT_OK; the result must be set before finish, or the caller would not
        // receive the position.
        this.this$0.setResult(-1, intent);
        this.this$0.finish();
    }

    @Override
    public Object invoke() {
        saveResultAndFinish();
        return Unit.INSTANCE;
    }
}
