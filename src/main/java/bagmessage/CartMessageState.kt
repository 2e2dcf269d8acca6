package bagmessage

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import result.ApiError

/** The bag's points message after the cart was reloaded. */
sealed class CartMessageState {
    /** message is the text template; pointsConversion the bag's current points option, if any. */
    data class Success(
        val pointsConversion: PointsConversionItem?,
        val message: String,
        val showLoading: Boolean
    ) : CartMessageState()

    sealed class Error : CartMessageState() {
        data class Message(val message: String, val error: ApiError) : Error()
    }
}
