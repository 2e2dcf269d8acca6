/*
 * Validation result with match accuracy, change flags, optional messages and suggestions, and a
 * non-null normalized address.
 */
package com.valvirex.velmedex.domain.home.profile.account.address.form.model

data class AddressValidateResponse(
    val match_accuracy: String,
    val address_change_status: AddressChangeStatusResponse,
    val validation_messages: List<ValidationMessage>?,
    val suggested_addresses: List<SuggestedAddressResponse>?,
    val normalized_address: SuggestedAddressResponse
)
