package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * What the pay-later copy under the bag total says: nothing, the minimum order amount, or the
 * amount of each of the four installments.
 */
sealed class AfterpayCopyState {
    object HideAfterpayCopy : AfterpayCopyState()

    data class AfterpayCopyBelowThreshold(val minThreshold: Double) : AfterpayCopyState()

    data class AfterpayCopyBetweenThreshold(val installment: Double) : AfterpayCopyState()
}
