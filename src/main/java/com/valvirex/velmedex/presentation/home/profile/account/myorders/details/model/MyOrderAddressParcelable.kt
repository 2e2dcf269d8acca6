package com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An order's shipping address in a form that can be passed in a Bundle. Mirrors MyOrderAddress.
 */
@Parcelize
data class MyOrderAddressParcelable(
    val id: String?,
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String?,
    val zip: String,
    val phone: String?
) : Parcelable
