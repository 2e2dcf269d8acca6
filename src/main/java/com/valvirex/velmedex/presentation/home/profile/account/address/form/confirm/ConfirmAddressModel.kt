package com.valvirex.velmedex.presentation.home.profile.account.address.form.confirm

/** An address offered on the confirm step (the check's suggestion or what was entered). */
data class ConfirmAddressModel(
    val addressLine1: String,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val addressLine2: String? = null,
    val verificationStatus: String? = null
)
