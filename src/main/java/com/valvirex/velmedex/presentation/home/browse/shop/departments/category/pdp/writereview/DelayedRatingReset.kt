package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import kotlinx.coroutines.delay
import app.analytics.productdetail.WriteReviewViewModel

/** Waits briefly, then puts the view model's style state back to its initial value. */
class DelayedRatingReset(private val fragment: StarRatingFragment) {
    suspend fun run() {
        // Holds the current style for 800 ms; cancelling the calling coroutine skips the reset.
        delay(800L)
        fragment.viewModelOf().setStyleState(WriteReviewViewModel.StyleState.Initial)
    }
}
