package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/** An address in the answer of commerce/customers/addresses/validate (normalized or suggested). */
data class SuggestedAddressResponse(
    val address_line_1: String?,
    val address_line_2: String?,
    val city_name: String?,
    val state_province_code: String?,
    val postal_code: String?,
    val verification_status: String?
)
