/*
 * Declares eight singleton event objects with no data, such as Refreshing, Empty, Error and Retry,
 * so a when over ReviewsUiEvent can cover every case exhaustively.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

sealed class ReviewsUiEvent {
    object Idle : ReviewsUiEvent()
    object Refreshing : ReviewsUiEvent()
    object Empty : ReviewsUiEvent()
    object Error : ReviewsUiEvent()
    object Success : ReviewsUiEvent()
    object Retry : ReviewsUiEvent()
    object Dismiss : ReviewsUiEvent()
    object Submit : ReviewsUiEvent()
}
