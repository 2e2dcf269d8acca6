package com.raltetia.core.ui

/**
 * The state a [BaseViewModel] shows: nothing yet, loading, the loaded data, or the error that ended the load.
 */
sealed class UiState<out T> {
    /** Nothing requested yet. */
    object Footer : UiState<Nothing>()

    /** A call is running. */
    object VisualTrackerHeaderItem : UiState<Nothing>()

    data class Success<T>(val data: T) : UiState<T>()

    data class RecommendationsCarousel(val throwable: Throwable) : UiState<Nothing>()
}
