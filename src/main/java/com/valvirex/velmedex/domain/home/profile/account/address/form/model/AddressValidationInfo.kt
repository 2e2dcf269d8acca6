package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/**
 * The address sent to be validated.
 */
data class AddressValidationInfo(
    val addressLine1: String,
    val cityName: String,
    val postalCode: String,
    val countryCode: String,
    val addressLine2: String?,
    val stateProvinceCode: String
)
