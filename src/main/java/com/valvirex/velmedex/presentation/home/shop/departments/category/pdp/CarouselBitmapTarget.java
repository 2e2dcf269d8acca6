/*
 * Receives a loaded bitmap and places it in the carousel image view captured at construction.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import image.CarouselImageView;

import p4.c_2;

import q4.d_2;

// Shows the loaded bitmap in the carousel image view.
public final class CarouselBitmapTarget extends c_2<Bitmap> {
    final CarouselImageView $imageView;

    CarouselBitmapTarget(CarouselImageView imageView) {
        this.$imageView = imageView;
    }

    /**
     * Leaves the view unchanged when called with a drawable, so whatever it showed before stays
     * visible.
     */
    @Override
    public void j(Drawable drawable) {
    }

    @Override
    public void f(Bitmap bitmap, d_2<? super Bitmap> transition) {
        // A null bitmap throws before the view is touched; the transition argument is ignored.
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        this.$imageView.setImageBitmap(bitmap);
    }
}
