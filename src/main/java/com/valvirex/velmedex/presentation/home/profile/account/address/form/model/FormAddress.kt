package com.valvirex.velmedex.presentation.home.profile.account.address.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The values of the address form; a new form starts empty.
 */
@Parcelize
data class FormAddress(
    val firstName: String = "",
    val lastName: String = "",
    val addressLine1: String = "",
    val addressLine2: String? = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val dayPhone: String = "",
    val email: String = "",
    val addressVerifiedStatus: String? = null
) : Parcelable
