/*
 * Lets a ViewModelProvider obtain the view model that a ProductReviewsFragment already holds,
 * rather than constructing a new one.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

// Hands out the fragment's existing reviews view model.
public final class ReviewsViewModelFactory implements ViewModelProvider.Factory {
    final ProductReviewsFragment $this_viewModels;

    public ReviewsViewModelFactory(ProductReviewsFragment productReviewsFragment) {
        this.$this_viewModels = productReviewsFragment;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked; the fragment's view model is cast to T, so requesting
        // an unrelated class fails with ClassCastException where the result is used.
        T t = (T) ProductReviewsFragment.accessViewModel(this.$this_viewModels);
        return t;
    }
}
