package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable form of AfterpayCopyState, passed to the checkout screens. Parcel code is generated.
 */
sealed class AfterpayCopyStateParcelable : Parcelable {
    @Parcelize
    object HideAfterpayCopyParcelable : AfterpayCopyStateParcelable()

    @Parcelize
    data class AfterpayCopyBelowThresholdParcelable(val minThreshold: Double) : AfterpayCopyStateParcelable()

    @Parcelize
    data class AfterpayCopyBetweenThresholdParcelable(val installment: Double) : AfterpayCopyStateParcelable()
}
