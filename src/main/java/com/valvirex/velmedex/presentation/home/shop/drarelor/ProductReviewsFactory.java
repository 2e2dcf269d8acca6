/*
 * Builds a new ProductReviews on each invoke and wires it to a callback that does nothing with the
 * review events it receives.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import reviewmodel.ReviewEvent;

import reviews.ProductReviews;

final class ProductReviewsFactory extends Lambda<ProductReviews> implements Function0<ProductReviews> {
    /**
     * A single shared instance is enough because the factory holds no fields.
     */
    public static final ProductReviewsFactory INSTANCE = new ProductReviewsFactory();

    ProductReviewsFactory() {
        super(0);
    }

    @Override
    public final ProductReviews invoke() {
        return new ProductReviews(event -> onReviewEvent(event));
    }

    // Events are intentionally ignored.
    private static final void onReviewEvent(ReviewEvent event) {
    }
}
