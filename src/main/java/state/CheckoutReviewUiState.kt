package state

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

/**
 * What the one-page review's points snippet shows: the points option in use with its status
 * message, or the error message of a failed points change.
 */
sealed class CheckoutReviewUiState {

    data class ConversionState(val pointsConversionItem: PointsConversionItem?, val message: String) : CheckoutReviewUiState()

    sealed class Error : CheckoutReviewUiState() {
        data class ErrorState(val message: String) : Error()
    }
}
