package com.valvirex.velmedex.presentation.home.shop.drarelor;

import d00.a_2;

import e00.t_2;

import reviewmodel.ReviewEvent;

import reviews.ProductReviews;

/**
 * Stateless, so one shared INSTANCE serves every caller.
 */
final class ProductReviewsFactory extends t_2<ProductReviews> implements a_2<ProductReviews> {
    public static final ProductReviewsFactory INSTANCE = new ProductReviewsFactory();

    ProductReviewsFactory() {
        super(0);
    }

    @Override
    public final ProductReviews invoke() {
        // Each call builds a new ProductReviews.
        return new ProductReviews(event -> onReviewEvent(event));
    }

    // Events are intentionally ignored.
    private static final void onReviewEvent(ReviewEvent event) {
    }
}
