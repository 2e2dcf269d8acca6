/*
 * Holds one applied gift card's id, last four digits, applied amount and remaining balance,
 * parcelable for bundles.
 */
package com.valvirex.velmedex.presentation.home.shared.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppliedGiftCardsParcelable(
    val id: String,
    val lastFour: String,
    val amount: Double,
    val balance: Double
) : Parcelable
