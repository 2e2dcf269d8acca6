/*
 * Optional store pickup details passed as a Parcelable; Parcelize writes the Parcel code and Keep
 * shields the class from code shrinking.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StorePickupInfoParcelable (
    val storeNumber: String?,
    val storeName: String?,
    val storeAddress: String?,
    val openHours: String?,
    val closeHours: String?,
    val phone: String?
) : Parcelable
