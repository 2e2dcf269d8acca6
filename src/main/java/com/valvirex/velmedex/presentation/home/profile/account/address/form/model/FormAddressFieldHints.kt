package com.valvirex.velmedex.presentation.home.profile.account.address.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Hints a screen puts on the address form's fields; a blank hint keeps the form's own.
 */
@Parcelize
data class FormAddressFieldHints(
    val firstName: String? = null,
    val lastName: String? = null,
    val dayPhone: String? = null,
    val email: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null
) : Parcelable
