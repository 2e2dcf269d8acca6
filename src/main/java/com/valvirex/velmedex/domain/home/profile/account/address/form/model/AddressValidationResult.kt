package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/**
 * The address check's verdict as the address form reads it: how well the entered address matched
 * (MATCH_FOUND, NO_MATCH_FOUND, ... suggestions found), the normalized form of the entered address
 * and the service's suggestions.
 */
data class AddressValidationResult(
    val matchAccuracy: String,
    val normalizedAddress: ValidatedAddress,
    val suggestedAddresses: List<ValidatedAddress>
)

/** One address as the check returns it, with its verification status. */
data class ValidatedAddress(
    val addressLine1: String,
    val addressLine2: String?,
    val cityName: String?,
    val stateProvinceCode: String?,
    val postalCode: String?,
    val verificationStatus: String?
)
