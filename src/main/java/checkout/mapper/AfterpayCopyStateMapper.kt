/*
 * Converts Afterpay copy state between its domain form and its parcelable form in both directions.
 * The two threshold cases carry their installment or minimum threshold value across unchanged. Any
 * other subtype, in either direction, maps to the hide-copy state, so a round trip keeps both
 * threshold cases and turns everything else into hidden.
 */
package checkout.mapper

import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable

class AfterpayCopyStateMapper {
    fun toAfterpayCopyState(afterpayCopyStateParcelable: AfterpayCopyStateParcelable): AfterpayCopyState {
        return when(afterpayCopyStateParcelable) {
            is AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable -> AfterpayCopyState.AfterpayCopyBetweenThreshold(afterpayCopyStateParcelable.installment)
            is AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable -> AfterpayCopyState.AfterpayCopyBelowThreshold(afterpayCopyStateParcelable.minThreshold)
            else -> AfterpayCopyState.HideAfterpayCopy
        }
    }

    fun toAfterpayCopyStateParcelable(afterpayCopyState: AfterpayCopyState): AfterpayCopyStateParcelable {
        return when(afterpayCopyState) {
            is AfterpayCopyState.AfterpayCopyBetweenThreshold -> AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable(afterpayCopyState.installment)
            is AfterpayCopyState.AfterpayCopyBelowThreshold -> AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable(afterpayCopyState.minThreshold)
            else -> AfterpayCopyStateParcelable.HideAfterpayCopyParcelable
        }
    }
}
