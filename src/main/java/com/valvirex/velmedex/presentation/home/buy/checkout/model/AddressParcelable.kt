package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable form of a checkout Address. Parcel code is generated.
 */
@Parcelize
data class AddressParcelable(
    val id: String?,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val country: String,
    val zip: String,
    val phone: String
) : Parcelable
